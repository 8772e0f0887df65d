/*
 * Fills the analytics service member of an already constructed SignInAsPresenter. Each
 * injectMembers call pulls a fresh value from the provider and forwards it to
 * BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInAsPresenter_MembersInjector
    implements MembersInjector<SignInAsPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SignInAsPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SignInAsPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SignInAsPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SignInAsPresenter instance) {
    // The only member injected here is the one declared for BasePresenter, so the injection is
    // delegated to that class's injector.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
