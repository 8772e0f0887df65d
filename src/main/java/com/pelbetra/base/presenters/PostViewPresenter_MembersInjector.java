/*
 * Sets the base presenter's analytics field on an existing PostViewPresenter, taking a value from
 * the stored provider on every injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostViewPresenter_MembersInjector
    implements MembersInjector<PostViewPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PostViewPresenter_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<PostViewPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PostViewPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(PostViewPresenter instance) {
    // Forwards to the base presenter's injector, because the field lives on that shared base
    // class.
    BasePresenter_MembersInjector.injectAnalyticsService(instance,
        analyticsServiceProvider.get());
  }
}
