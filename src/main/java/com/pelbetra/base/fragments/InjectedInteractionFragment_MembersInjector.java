/*
 * Supplies the presenter to an InjectedInteractionFragment through Dagger. injectMembers takes one
 * presenter from the provider on each call and delegates the field write to
 * InjectedFragment_MembersInjector.injectPresenter, because InjectedInteractionFragment declares
 * no injected fields of its own.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.presenters.LanteniaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InjectedInteractionFragment_MembersInjector<P extends LanteniaPresenter>
    implements MembersInjector<InjectedInteractionFragment<P>> {
  private final Provider<P> presenterProvider;

  public InjectedInteractionFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends LanteniaPresenter>
      MembersInjector<InjectedInteractionFragment<P>> create(Provider<P> presenterProvider) {
    return new InjectedInteractionFragment_MembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(InjectedInteractionFragment<P> instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
