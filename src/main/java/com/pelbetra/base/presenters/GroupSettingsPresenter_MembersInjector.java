/*
 * Supplies the inherited analytics field of a GroupSettingsPresenter that already exists. Dagger's
 * MembersInjector contract calls injectMembers on that instance, which takes one AnalyticsService
 * from the held provider and hands it to BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupSettingsPresenter_MembersInjector
    implements MembersInjector<GroupSettingsPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public GroupSettingsPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<GroupSettingsPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new GroupSettingsPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(GroupSettingsPresenter instance) {
    // The provider is asked again on every call, so the provider's own scoping decides whether
    // presenters share one service.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
