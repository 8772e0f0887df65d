/*
 * Completes a HashtagPresenter that already exists by giving its inherited analytics field one
 * AnalyticsService from the held provider, through BasePresenter_MembersInjector, on each
 * injectMembers call. The services passed to the constructor are left as they are.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HashtagPresenter_MembersInjector
    implements MembersInjector<HashtagPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public HashtagPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<HashtagPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new HashtagPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(HashtagPresenter instance) {
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
