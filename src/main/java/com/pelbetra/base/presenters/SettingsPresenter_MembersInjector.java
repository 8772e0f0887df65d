/*
 * Sets the analytics service on an existing SettingsPresenter by delegating to
 * BasePresenter_MembersInjector. The provider is resolved on each injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsPresenter_MembersInjector
    implements MembersInjector<SettingsPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SettingsPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SettingsPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SettingsPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
