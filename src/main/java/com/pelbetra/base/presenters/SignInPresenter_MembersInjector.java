/*
 * Sets the analytics service member of an existing SignInPresenter by pulling a value from its
 * provider on each injectMembers call. The actual assignment is delegated to
 * BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInPresenter_MembersInjector implements MembersInjector<SignInPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SignInPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SignInPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SignInPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SignInPresenter instance) {
    // Each call replaces whatever analytics service the instance already held, including the one
    // passed to its constructor.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
