/*
 * Lets Dagger set the inherited analytics service field on an existing GroupJoinPresenter. Each
 * injectMembers call takes a value from the provider and passes it to
 * BasePresenter_MembersInjector, which performs the assignment.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupJoinPresenter_MembersInjector
    implements MembersInjector<GroupJoinPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public GroupJoinPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<GroupJoinPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new GroupJoinPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(GroupJoinPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
