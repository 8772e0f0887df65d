/*
 * Sets the analytics service on a GroupChatPresenter that has already been constructed, reading a
 * value from its single provider on every injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupChatPresenter_MembersInjector implements MembersInjector<GroupChatPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public GroupChatPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<GroupChatPresenter> create(Provider<AnalyticsService> analyticsServiceProvider) {
    return new GroupChatPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(GroupChatPresenter instance) {
    // The same step GroupChatPresenter_Factory runs right after calling the presenter's
    // constructor.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
