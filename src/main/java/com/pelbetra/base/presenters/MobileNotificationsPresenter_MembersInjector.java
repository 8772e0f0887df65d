/*
 * Sets the analytics service on a MobileNotificationsPresenter that already exists. Each
 * injectMembers call gets one value from the stored provider and passes it to the base-presenter
 * injector, the same step the factory runs after construction.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileNotificationsPresenter_MembersInjector
    implements MembersInjector<MobileNotificationsPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public MobileNotificationsPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<MobileNotificationsPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new MobileNotificationsPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(MobileNotificationsPresenter instance) {
    // Only this member is injected; the users and communities services come from the constructor.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
