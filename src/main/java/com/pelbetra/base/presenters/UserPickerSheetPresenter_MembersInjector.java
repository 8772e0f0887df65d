/*
 * Lets Dagger fill the injectable members of a UserPickerSheetPresenter that already exists. The
 * only such member is analyticsService, set through BasePresenter_MembersInjector from the held
 * provider.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPickerSheetPresenter_MembersInjector
    implements MembersInjector<UserPickerSheetPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserPickerSheetPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<UserPickerSheetPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserPickerSheetPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(UserPickerSheetPresenter instance) {
    // The provider is queried anew on each call, and the result replaces whatever analyticsService
    // the instance already had.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
  }
}
