/*
 * Dagger members injector for PotatoApplication. create wraps a Provider, and injectMembers takes
 * one presenter from it and writes it into the application's presenter field. The static
 * injectPresenter does the same write with a ready value.
 */
package com.pelbetra.base.app;

import com.pelbetra.base.presenters.ApplicationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the application presenter of a PotatoApplication.
 */
public final class PotatoApplication_MembersInjector implements MembersInjector<PotatoApplication> {
  private final Provider<ApplicationPresenter> presenterProvider;

  public PotatoApplication_MembersInjector(Provider<ApplicationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PotatoApplication> create(
      Provider<ApplicationPresenter> presenterProvider) {
    return new PotatoApplication_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PotatoApplication instance) {
    // Asks the provider on every call, so each injection gets whatever value the provider returns
    // at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PotatoApplication instance, ApplicationPresenter presenter) {
    // A direct field write, so presenter must be visible to this package.
    instance.presenter = presenter;
  }
}
