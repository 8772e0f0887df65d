/*
 * Sets the analytics service on an existing EditPostPresenter, the same step
 * EditPostPresenter_Factory runs after construction, taking the value from its stored Provider.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPostPresenter_MembersInjector
    implements MembersInjector<EditPostPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public EditPostPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<EditPostPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new EditPostPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(EditPostPresenter instance) {
    // Each call makes a new provider read. Used on a presenter from newEditPostPresenter, it
    // supplies the analytics service that path leaves out.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
