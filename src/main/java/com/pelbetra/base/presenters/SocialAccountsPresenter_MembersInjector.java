/*
 * Injects the analytics service into an existing SocialAccountsPresenter for Dagger. Each
 * injectMembers call takes a fresh value from the provider and passes it to
 * BasePresenter_MembersInjector.injectAnalyticsService.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialAccountsPresenter_MembersInjector implements MembersInjector<SocialAccountsPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SocialAccountsPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SocialAccountsPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SocialAccountsPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SocialAccountsPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
