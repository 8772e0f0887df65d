/*
 * Sets the inherited analytics service on an existing CommentViewPresenter, taking a fresh value
 * from the provider on every injectMembers call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentViewPresenter_MembersInjector
    implements MembersInjector<CommentViewPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CommentViewPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<CommentViewPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CommentViewPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(CommentViewPresenter instance) {
    // The constructor also assigns this field, so this call runs on an already initialised
    // presenter.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
