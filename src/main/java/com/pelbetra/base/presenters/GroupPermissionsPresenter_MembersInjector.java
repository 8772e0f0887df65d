/*
 * Applies member injection to an existing GroupPermissionsPresenter. Each injectMembers call takes
 * an analytics service from the provider and passes it to BasePresenter_MembersInjector, which
 * sets the inherited field even though the constructor also assigns one.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupPermissionsPresenter_MembersInjector
    implements MembersInjector<GroupPermissionsPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public GroupPermissionsPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<GroupPermissionsPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new GroupPermissionsPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(GroupPermissionsPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
