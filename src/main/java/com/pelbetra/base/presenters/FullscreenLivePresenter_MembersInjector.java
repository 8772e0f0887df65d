/*
 * Sets the analytics service on a FullscreenLivePresenter that has already been constructed,
 * asking its provider for a value on each injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullscreenLivePresenter_MembersInjector implements MembersInjector<FullscreenLivePresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FullscreenLivePresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<FullscreenLivePresenter> create(Provider<AnalyticsService> analyticsServiceProvider) {
    return new FullscreenLivePresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(FullscreenLivePresenter instance) {
    // The same step the factory runs right after calling the presenter's constructor, which also
    // takes an analytics service.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
