/*
 * Builds the PresenceClient by resolving CommunitiesService, UsersService and AblyClient from
 * Providers and passing them to AppModule.providePresenceClient. That module method also calls
 * listenToCommunityChanges before returning, so each get() both creates a client and starts it
 * listening. Without a caching scope, repeated get() calls would leave several listening clients.
 * Resolving the AblyClient Provider can in turn pull in that client's own inputs, because
 * AppModule builds AblyClient from Config, TokenService and Preferences.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.PresenceClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidePresenceClientFactory implements Factory<PresenceClient> {
  private final AppModule module;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<AblyClient> ablyClientProvider;

  public AppModule_ProvidePresenceClientFactory(
      AppModule module,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AblyClient> ablyClientProvider) {
    this.module = module;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.ablyClientProvider = ablyClientProvider;
  }

  @Override
  public PresenceClient get() {
    return provideInstance(module, communitiesServiceProvider, usersServiceProvider, ablyClientProvider);
  }

  public static PresenceClient provideInstance(
      AppModule module,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AblyClient> ablyClientProvider) {
    // Resolution order is communities, then users, then the AblyClient, following Java's
    // left-to-right argument evaluation; an exception in any of them means no client starts
    // listening.
    return proxyProvidePresenceClient(module, communitiesServiceProvider.get(), usersServiceProvider.get(), ablyClientProvider.get());
  }

  public static AppModule_ProvidePresenceClientFactory create(
      AppModule module,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<AblyClient> ablyClientProvider) {
    return new AppModule_ProvidePresenceClientFactory(module, communitiesServiceProvider, usersServiceProvider, ablyClientProvider);
  }

  public static PresenceClient proxyProvidePresenceClient(
      AppModule instance,
      CommunitiesService communitiesService,
      UsersService usersService,
      AblyClient ablyClient) {
    // A null from the module method throws a NullPointerException rather than reaching injection
    // sites.
    return Preconditions.checkNotNull(instance.providePresenceClient(communitiesService, usersService, ablyClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
