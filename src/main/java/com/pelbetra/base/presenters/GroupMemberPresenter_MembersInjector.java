/*
 * Sets the inherited analytics service on an existing GroupMemberPresenter by passing a provider
 * value to BasePresenter_MembersInjector. This step is needed because the presenter's constructor
 * does not take that service.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMemberPresenter_MembersInjector
    implements MembersInjector<GroupMemberPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public GroupMemberPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<GroupMemberPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new GroupMemberPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(GroupMemberPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
