/*
 * Builds InvitePresenter instances for Dagger's Factory contract. The constructor takes only the
 * communities and users services, so the analytics provider is used only afterwards, when
 * provideInstance sets the inherited field through BasePresenter_MembersInjector.
 * newInvitePresenter builds from ready services and skips that step, so this class leaves the
 * analytics field unset on that path.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitePresenter_Factory implements Factory<InvitePresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  /**
   * The constructor does not need this provider; it is kept for the field injection in
   * provideInstance.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public InvitePresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public InvitePresenter get() {
    return provideInstance(
        communitiesServiceProvider, usersServiceProvider, analyticsServiceProvider);
  }

  public static InvitePresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    InvitePresenter instance =
        new InvitePresenter(communitiesServiceProvider.get(), usersServiceProvider.get());
    // This is the only place in this factory that supplies an AnalyticsService, since the
    // constructor never receives one.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static InvitePresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new InvitePresenter_Factory(
        communitiesServiceProvider, usersServiceProvider, analyticsServiceProvider);
  }

  public static InvitePresenter newInvitePresenter(
      CommunitiesService communitiesService, UsersService usersService) {
    return new InvitePresenter(communitiesService, usersService);
  }
}
