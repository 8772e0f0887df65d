/*
 * Injects members into an existing DirectMessagingSettingsPresenter. injectMembers pulls the
 * analytics service from the stored provider and passes it, with the instance, to
 * BasePresenter_MembersInjector, matching the step provideInstance runs after construction. create
 * wraps a provider into a new injector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectMessagingSettingsPresenter_MembersInjector
    implements MembersInjector<DirectMessagingSettingsPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DirectMessagingSettingsPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<DirectMessagingSettingsPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DirectMessagingSettingsPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(DirectMessagingSettingsPresenter instance) {
    // The provider is asked for a value on each call, not once when the injector is built.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
