/*
 * Injects members into an existing CommunityDisplayPresenter. It keeps one AnalyticsService
 * provider, and each injectMembers call takes a value from it and passes that value to
 * BasePresenter_MembersInjector, which sets the base presenter's analytics member.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityDisplayPresenter_MembersInjector
    implements MembersInjector<CommunityDisplayPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CommunityDisplayPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<CommunityDisplayPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CommunityDisplayPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(CommunityDisplayPresenter instance) {
    // The provider is queried on every injection, not cached here.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
