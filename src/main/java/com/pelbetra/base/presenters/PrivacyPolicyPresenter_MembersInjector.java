/*
 * Injects the base presenter's analytics field into an existing PrivacyPolicyPresenter, taking a
 * fresh value from the stored provider on each injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyPresenter_MembersInjector
    implements MembersInjector<PrivacyPolicyPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PrivacyPolicyPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<PrivacyPolicyPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PrivacyPolicyPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyPresenter instance) {
    // Delegates because the field belongs to BasePresenter, which every presenter injector here
    // reuses.
    BasePresenter_MembersInjector.injectAnalyticsService(instance,
        analyticsServiceProvider.get());
  }
}
