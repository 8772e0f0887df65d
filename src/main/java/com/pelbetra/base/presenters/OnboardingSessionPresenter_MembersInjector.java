/*
 * Sets the analytics service on an existing OnboardingSessionPresenter of any view type by
 * delegating to BasePresenter's injector. This is the only member it injects, because the other
 * dependencies come through the constructor. The static create keeps the type parameter and does
 * the same as the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.OnboardingSessionContract;
import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingSessionPresenter_MembersInjector<V extends OnboardingSessionContract.View> implements MembersInjector<OnboardingSessionPresenter<V>> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public OnboardingSessionPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static <V extends OnboardingSessionContract.View> MembersInjector<OnboardingSessionPresenter<V>> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new OnboardingSessionPresenter_MembersInjector<V>(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(OnboardingSessionPresenter<V> instance) {
    // Asks the provider on every call, which overwrites the analytics service the constructor
    // already set.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
