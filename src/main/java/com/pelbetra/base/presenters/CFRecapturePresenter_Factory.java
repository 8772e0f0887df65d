/*
 * Supplies CFRecapturePresenter instances from three providers, one per constructor dependency.
 * Every get calls the static provideInstance, which pulls a value from each provider, constructs
 * the presenter, and then sets the inherited analytics service through
 * BasePresenter_MembersInjector. create wraps a set of providers in a factory.
 * newCFRecapturePresenter builds from ready instances and skips that member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CFRecapturePresenter_Factory implements Factory<CFRecapturePresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;
  private final Provider<UsersService> usersServiceProvider;
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CFRecapturePresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CFRecapturePresenter get() {
    // The factory keeps no instance, so each get builds a new presenter.
    return provideInstance(
        communitiesServiceProvider, usersServiceProvider, analyticsServiceProvider);
  }

  public static CFRecapturePresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    CFRecapturePresenter instance =
        new CFRecapturePresenter(
            communitiesServiceProvider.get(), usersServiceProvider.get(), analyticsServiceProvider.get());
    // The analytics provider is asked a second time here. Whether both calls give the same object
    // depends on how that provider is scoped.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static CFRecapturePresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CFRecapturePresenter_Factory(
        communitiesServiceProvider, usersServiceProvider, analyticsServiceProvider);
  }

  /**
   * No member injection runs here, so only the constructor's arguments are set.
   */
  public static CFRecapturePresenter newCFRecapturePresenter(
      CommunitiesService communitiesService,
      UsersService usersService,
      AnalyticsService analyticsService) {
    return new CFRecapturePresenter(communitiesService, usersService, analyticsService);
  }
}
