/*
 * Injects the base presenter's analytics field into an existing ProfileCreationPresenter, pulling
 * a fresh AnalyticsService from the stored provider each time injectMembers runs.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileCreationPresenter_MembersInjector
    implements MembersInjector<ProfileCreationPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ProfileCreationPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<ProfileCreationPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ProfileCreationPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ProfileCreationPresenter instance) {
    // Delegates to the base presenter's injector because the analytics field is declared on
    // BasePresenter and shared by every presenter.
    BasePresenter_MembersInjector.injectAnalyticsService(instance,
        analyticsServiceProvider.get());
  }
}
