/*
 * Fills in the analytics service of an already constructed EditProfilePresenter by handing it to
 * BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfilePresenter_MembersInjector
    implements MembersInjector<EditProfilePresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public EditProfilePresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<EditProfilePresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new EditProfilePresenter_MembersInjector(analyticsServiceProvider);
  }

  /**
   * A value is requested from the provider on each call rather than kept in this injector.
   */
  @Override
  public void injectMembers(EditProfilePresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
