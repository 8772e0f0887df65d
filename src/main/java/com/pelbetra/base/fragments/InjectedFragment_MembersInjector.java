/*
 * injectMembers gets a presenter from its provider on every call and passes it to injectPresenter,
 * which assigns the field as given.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.presenters.LanteniaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of an InjectedFragment; subclass injectors share its static setter.
 */
public final class InjectedFragment_MembersInjector<P extends LanteniaPresenter>
    implements MembersInjector<InjectedFragment<P>> {
  private final Provider<P> presenterProvider;

  public InjectedFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends LanteniaPresenter> MembersInjector<InjectedFragment<P>> create(
      Provider<P> presenterProvider) {
    return new InjectedFragment_MembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(InjectedFragment<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Generic over the presenter type, so each subclass injector can pass its own contract presenter
   * without a cast.
   */
  public static <P extends LanteniaPresenter> void injectPresenter(InjectedFragment<P> instance,
      P presenter) {
    instance.presenter = presenter;
  }
}
