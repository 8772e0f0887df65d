/*
 * Applies member injection to an already built DataPolicyPresenter. injectMembers takes one value
 * from the stored analytics provider and hands it, with the instance, to
 * BasePresenter_MembersInjector. create is the static entry that wraps a provider into this
 * injector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataPolicyPresenter_MembersInjector
    implements MembersInjector<DataPolicyPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DataPolicyPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<DataPolicyPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DataPolicyPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(DataPolicyPresenter instance) {
    // The provider is queried on every call, so repeated injection can set a different instance
    // each time unless the provider returns one shared object.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
