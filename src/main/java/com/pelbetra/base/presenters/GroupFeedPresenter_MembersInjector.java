/*
 * Sets the analytics service on a GroupFeedPresenter that has already been constructed, reading a
 * value from its single provider on every injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupFeedPresenter_MembersInjector implements MembersInjector<GroupFeedPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public GroupFeedPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<GroupFeedPresenter> create(Provider<AnalyticsService> analyticsServiceProvider) {
    return new GroupFeedPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(GroupFeedPresenter instance) {
    // The same step GroupFeedPresenter_Factory runs right after calling the presenter's
    // constructor.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
