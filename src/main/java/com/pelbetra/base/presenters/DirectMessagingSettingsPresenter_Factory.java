/*
 * Builds DirectMessagingSettingsPresenter instances for Dagger from four providers. get hands the
 * stored providers to provideInstance, which resolves each once in the constructor's order, then
 * resolves analytics a second time for BasePresenter_MembersInjector. create stores providers
 * without resolving them. newDirectMessagingSettingsPresenter builds from resolved services and
 * leaves out the member injection.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectMessagingSettingsPresenter_Factory
    implements Factory<DirectMessagingSettingsPresenter> {
  /**
   * Providers stay unresolved so that each get asks them for fresh values and builds a new
   * presenter.
   */
  private final Provider<DirectMessagingService> directMessagingServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DirectMessagingSettingsPresenter_Factory(
      Provider<DirectMessagingService> directMessagingServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.directMessagingServiceProvider = directMessagingServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public DirectMessagingSettingsPresenter get() {
    return provideInstance(
        directMessagingServiceProvider,
        communitiesServiceProvider,
        usersServiceProvider,
        analyticsServiceProvider);
  }

  public static DirectMessagingSettingsPresenter provideInstance(
      Provider<DirectMessagingService> directMessagingServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Parameter order follows the constructor: direct messaging, communities, users, then
    // analytics.
    DirectMessagingSettingsPresenter instance =
        new DirectMessagingSettingsPresenter(
            directMessagingServiceProvider.get(),
            communitiesServiceProvider.get(),
            usersServiceProvider.get(),
            analyticsServiceProvider.get());
    // Analytics is requested again here; the constructor value and the injected value are the same
    // object only if the provider returns one shared instance.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  public static DirectMessagingSettingsPresenter_Factory create(
      Provider<DirectMessagingService> directMessagingServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // No provider is called yet; resolution happens in get.
    return new DirectMessagingSettingsPresenter_Factory(
        directMessagingServiceProvider,
        communitiesServiceProvider,
        usersServiceProvider,
        analyticsServiceProvider);
  }

  public static DirectMessagingSettingsPresenter newDirectMessagingSettingsPresenter(
      DirectMessagingService directMessagingService,
      CommunitiesService communitiesService,
      UsersService usersService,
      AnalyticsService analyticsService) {
    // Skips the BasePresenter_MembersInjector step that provideInstance adds after construction.
    return new DirectMessagingSettingsPresenter(
        directMessagingService, communitiesService, usersService, analyticsService);
  }
}
