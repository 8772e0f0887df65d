/*
 * Performs member injection on a CommunityCreationPresenter that already exists. It holds a single
 * AnalyticsService provider and, on every injectMembers call, asks that provider for a value and
 * hands it to BasePresenter_MembersInjector to set on the base presenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityCreationPresenter_MembersInjector
    implements MembersInjector<CommunityCreationPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CommunityCreationPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<CommunityCreationPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CommunityCreationPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(CommunityCreationPresenter instance) {
    // The provider is read on each call rather than once at construction.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
