/*
 * Supplies ChatService from two providers, a ChatsApi and a TokenService, by passing them to
 * ServiceModule.provideChatService. The constructor and the static create() both just store the
 * module and providers. get() runs provideInstance, which resolves the API first and the token
 * service second, then calls the proxy method, which rejects a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ChatsApi;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideChatServiceFactory
    implements Factory<ChatService> {
  private final ServiceModule module;

  private final Provider<ChatsApi> chatsApiProvider;

  private final Provider<TokenService> tokenServiceProvider;

  public ServiceModule_ProvideChatServiceFactory(
      ServiceModule module,
      Provider<ChatsApi> chatsApiProvider,
      Provider<TokenService> tokenServiceProvider) {
    this.module = module;
    this.chatsApiProvider = chatsApiProvider;
    this.tokenServiceProvider = tokenServiceProvider;
  }

  /**
   * Keeps no built instance; each call produces a new ChatService from the module.
   */
  @Override
  public ChatService get() {
    return provideInstance(module, chatsApiProvider, tokenServiceProvider);
  }

  public static ChatService provideInstance(
      ServiceModule module,
      Provider<ChatsApi> chatsApiProvider,
      Provider<TokenService> tokenServiceProvider) {
    return proxyProvideChatService(
        module, chatsApiProvider.get(), tokenServiceProvider.get());
  }

  public static ServiceModule_ProvideChatServiceFactory create(
      ServiceModule module,
      Provider<ChatsApi> chatsApiProvider,
      Provider<TokenService> tokenServiceProvider) {
    return new ServiceModule_ProvideChatServiceFactory(
        module, chatsApiProvider, tokenServiceProvider);
  }

  /**
   * Static and needs no providers, for callers that already hold a ChatsApi and a TokenService. A
   * null module result throws NullPointerException.
   */
  public static ChatService proxyProvideChatService(
      ServiceModule instance, ChatsApi chatApi, TokenService tokenService) {
    return Preconditions.checkNotNull(
        instance.provideChatService(chatApi, tokenService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
