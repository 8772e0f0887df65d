/*
 * Injects members into an existing ConversationsPresenter. It keeps one AnalyticsService provider,
 * and on each injectMembers call it takes a value from that provider and hands it to
 * BasePresenter_MembersInjector to set on the base presenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationsPresenter_MembersInjector
    implements MembersInjector<ConversationsPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ConversationsPresenter_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<ConversationsPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ConversationsPresenter_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ConversationsPresenter instance) {
    // The provider is consulted on every call, not once when the injector is created.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
  }
}
