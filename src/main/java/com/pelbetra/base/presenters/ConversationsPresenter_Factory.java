/*
 * Builds ConversationsPresenter objects for Dagger from four providers. Each get() call resolves
 * the users, communities, direct messaging and analytics providers, constructs the presenter, and
 * then sets the BasePresenter analytics member through BasePresenter_MembersInjector. create wraps
 * providers in a factory, and newConversationsPresenter constructs the presenter from ready
 * values.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationsPresenter_Factory implements Factory<ConversationsPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<DirectMessagingService> directMessagingServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Stores the providers and defers every get() call until a presenter is requested.
   */
  public ConversationsPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<DirectMessagingService> directMessagingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.directMessagingServiceProvider = directMessagingServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ConversationsPresenter get() {
    // Delegates to the static provideInstance so both entry points build presenters the same way.
    return provideInstance(
        usersServiceProvider,
        communitiesServiceProvider,
        directMessagingServiceProvider,
        analyticsServiceProvider);
  }

  public static ConversationsPresenter provideInstance(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<DirectMessagingService> directMessagingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The order must match the presenter constructor: users, communities, direct messaging,
    // analytics.
    ConversationsPresenter instance =
        new ConversationsPresenter(
            usersServiceProvider.get(),
            communitiesServiceProvider.get(),
            directMessagingServiceProvider.get(),
            analyticsServiceProvider.get());
    // The analytics provider is read a second time, for the BasePresenter member, after the
    // constructor has already received a value from it.
    BasePresenter_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Wraps providers without resolving them.
   */
  public static ConversationsPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<DirectMessagingService> directMessagingServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ConversationsPresenter_Factory(
        usersServiceProvider,
        communitiesServiceProvider,
        directMessagingServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Builds from ready values and omits the BasePresenter analytics injection step.
   */
  public static ConversationsPresenter newConversationsPresenter(
      UsersService usersService,
      CommunitiesService communitiesService,
      DirectMessagingService directMessagingService,
      AnalyticsService analyticsService) {
    return new ConversationsPresenter(
        usersService,
        communitiesService,
        directMessagingService,
        analyticsService);
  }
}
