/*
 * Builds AccountActionsPresenter instances from two providers. get() passes the stored providers
 * to the static provideInstance, which pulls a communities service to run the constructor and then
 * pulls an analytics service and sets it through BasePresenter_MembersInjector. create wraps the
 * two providers in a new factory. newAccountActionsPresenter is the bare constructor call without
 * that injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountActionsPresenter_Factory implements Factory<AccountActionsPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AccountActionsPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AccountActionsPresenter get() {
    return provideInstance(communitiesServiceProvider, analyticsServiceProvider);
  }

  /**
   * Callable without a factory instance; each call asks both providers for a value, so whether
   * presenters share services depends on how those providers are scoped.
   */
  public static AccountActionsPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    AccountActionsPresenter instance =
        newAccountActionsPresenter(communitiesServiceProvider.get());
    // Member injection runs only after the constructor returns, so the analytics service is not
    // yet set while the AccountActionsPresenter constructor runs.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static AccountActionsPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AccountActionsPresenter_Factory(
        communitiesServiceProvider, analyticsServiceProvider);
  }

  /**
   * Skips the analytics injection, so an instance made only through this method has no analytics
   * service set by this code.
   */
  public static AccountActionsPresenter newAccountActionsPresenter(
      CommunitiesService communitiesService) {
    return new AccountActionsPresenter(communitiesService);
  }
}
