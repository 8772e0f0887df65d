/*
 * Fills the one injectable member of an existing UserPostsPresenter, its analyticsService, by
 * asking the held provider and handing the result to BasePresenter_MembersInjector. Each
 * injectMembers call queries the provider again and replaces the presenter's current value.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPostsPresenter_MembersInjector
    implements MembersInjector<UserPostsPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserPostsPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<UserPostsPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserPostsPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(UserPostsPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
