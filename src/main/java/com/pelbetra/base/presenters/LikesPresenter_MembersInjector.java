/*
 * Injects only the analytics service into a LikesPresenter that is already built, using the same
 * base-presenter helper that LikesPresenter_Factory runs after construction.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikesPresenter_MembersInjector
    implements MembersInjector<LikesPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public LikesPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<LikesPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new LikesPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(LikesPresenter instance) {
    // A new get() runs on each call, and the provider decides whether the service is shared
    // between presenters.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
