/*
 * Writes a provided presenter into InjectedActivity's presenter field. injectMembers takes one
 * value from the provider per call. Subclass injectors such as GroupViewActivity_MembersInjector
 * call the static injectPresenter, so the base field is set the same way everywhere.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.presenters.LanteniaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of an InjectedActivity; subclass injectors share its static setter.
 */
public final class InjectedActivity_MembersInjector<P extends LanteniaPresenter>
    implements MembersInjector<InjectedActivity<P>> {
  private final Provider<P> presenterProvider;

  public InjectedActivity_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends LanteniaPresenter> MembersInjector<InjectedActivity<P>> create(
      Provider<P> presenterProvider) {
    return new InjectedActivity_MembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(InjectedActivity<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static <P extends LanteniaPresenter> void injectPresenter(InjectedActivity<P> instance,
      P presenter) {
    // Direct field write; the field is protected, so code in the same package can reach it.
    instance.presenter = presenter;
  }
}
