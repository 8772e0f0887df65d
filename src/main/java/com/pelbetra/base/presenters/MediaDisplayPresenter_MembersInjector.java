/*
 * Applies member injection to a MediaDisplayPresenter that already exists. Each injectMembers call
 * takes one analytics service from the provider and gives it to the base-presenter helper, the
 * same step MediaDisplayPresenter_Factory runs after construction.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaDisplayPresenter_MembersInjector
    implements MembersInjector<MediaDisplayPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public MediaDisplayPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<MediaDisplayPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new MediaDisplayPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(MediaDisplayPresenter instance) {
    // The other fields are left as the constructor set them.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
