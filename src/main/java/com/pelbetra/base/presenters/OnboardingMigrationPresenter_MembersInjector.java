/*
 * Injects the analytics service into an existing OnboardingMigrationPresenter through Dagger's
 * MembersInjector interface. Because the presenter is built elsewhere through its constructor,
 * injectMembers only fills the one injected member, and it delegates that to BasePresenter's
 * injector. The static create does the same as the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.OnboardingMigrationContract;
import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingMigrationPresenter_MembersInjector<V extends OnboardingMigrationContract.View> implements MembersInjector<OnboardingMigrationPresenter<V>> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public OnboardingMigrationPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static <V extends OnboardingMigrationContract.View> MembersInjector<OnboardingMigrationPresenter<V>> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new OnboardingMigrationPresenter_MembersInjector<V>(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(OnboardingMigrationPresenter<V> instance) {
    // The provider is asked again on every injectMembers call, so each presenter gets whatever
    // instance the provider returns at that time.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
