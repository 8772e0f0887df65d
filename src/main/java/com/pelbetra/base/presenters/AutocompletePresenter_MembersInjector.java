/*
 * Sets the inherited analyticsService field on an existing AutocompletePresenter. It reads the
 * provider on each injectMembers call and delegates the assignment to the shared static setter in
 * BasePresenter_MembersInjector.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutocompletePresenter_MembersInjector implements MembersInjector<AutocompletePresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AutocompletePresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<AutocompletePresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AutocompletePresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(AutocompletePresenter instance) {
    // Reads the provider each time, so two injections may assign different values.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
