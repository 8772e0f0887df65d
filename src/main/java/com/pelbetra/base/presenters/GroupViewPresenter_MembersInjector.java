/*
 * Fills the inherited analytics field of a GroupViewPresenter that is already built. Each
 * injectMembers call hands one AnalyticsService from the held provider to
 * BasePresenter_MembersInjector; the constructor's group, user and community services are left
 * untouched.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupViewPresenter_MembersInjector
    implements MembersInjector<GroupViewPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public GroupViewPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<GroupViewPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new GroupViewPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(GroupViewPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
