/*
 * Passes an analytics service to an already built TermsPresenter by delegating to
 * BasePresenter_MembersInjector. The provider is queried on each injectMembers call, so each
 * injection gets whatever the provider returns at that moment.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsPresenter_MembersInjector
    implements MembersInjector<TermsPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TermsPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<TermsPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TermsPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(TermsPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
