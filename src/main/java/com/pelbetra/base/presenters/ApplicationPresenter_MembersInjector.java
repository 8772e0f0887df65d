/*
 * Sets the injectable analyticsService field that ApplicationPresenter inherits from
 * BasePresenter, on an instance that already exists. It reads the provider once per injectMembers
 * call and delegates the assignment to BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationPresenter_MembersInjector implements MembersInjector<ApplicationPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ApplicationPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<ApplicationPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ApplicationPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ApplicationPresenter instance) {
    // This fills the base-class field only, not ApplicationPresenter's own final field of the same
    // name.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
