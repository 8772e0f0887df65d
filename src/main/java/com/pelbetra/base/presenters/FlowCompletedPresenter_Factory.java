/*
 * Creates FlowCompletedPresenter instances for Dagger from three providers. The communities and
 * users services go to the constructor, and the analytics service is then set on the new instance
 * through BasePresenter_MembersInjector. get() and provideInstance() both follow that two-step
 * order. newFlowCompletedPresenter() runs only the constructor, so an instance built that way has
 * no analytics service set.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlowCompletedPresenter_Factory implements Factory<FlowCompletedPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;
  private final Provider<UsersService> usersServiceProvider;
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FlowCompletedPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public FlowCompletedPresenter get() {
    // Each call pulls fresh values from all three providers and builds a new presenter.
    return provideInstance(
        communitiesServiceProvider, usersServiceProvider, analyticsServiceProvider);
  }

  public static FlowCompletedPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The constructor must run first, because the analytics service is set on the finished
    // instance.
    FlowCompletedPresenter instance =
        new FlowCompletedPresenter(communitiesServiceProvider.get(), usersServiceProvider.get());
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  public static FlowCompletedPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Only stores the providers; nothing is read from them until get() is called.
    return new FlowCompletedPresenter_Factory(
        communitiesServiceProvider, usersServiceProvider, analyticsServiceProvider);
  }

  public static FlowCompletedPresenter newFlowCompletedPresenter(
      CommunitiesService communitiesService, UsersService usersService) {
    return new FlowCompletedPresenter(communitiesService, usersService);
  }
}
