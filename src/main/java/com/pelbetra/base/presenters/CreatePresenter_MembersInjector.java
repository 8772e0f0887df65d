/*
 * Injects members into an existing CreatePresenter. It holds one AnalyticsService provider and, on
 * each injectMembers call, passes a value from it to BasePresenter_MembersInjector, which sets the
 * base presenter's analytics member.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePresenter_MembersInjector implements MembersInjector<CreatePresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CreatePresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<CreatePresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CreatePresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(CreatePresenter instance) {
    // The provider is read on each injection rather than cached.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
