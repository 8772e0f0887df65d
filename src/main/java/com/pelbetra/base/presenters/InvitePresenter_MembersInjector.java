/*
 * Sets the inherited analytics field on an InvitePresenter that already exists. Each injectMembers
 * call takes a new value from the held provider and passes it to BasePresenter_MembersInjector,
 * since the presenter's constructor takes no analytics service.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitePresenter_MembersInjector implements MembersInjector<InvitePresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public InvitePresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<InvitePresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new InvitePresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(InvitePresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
