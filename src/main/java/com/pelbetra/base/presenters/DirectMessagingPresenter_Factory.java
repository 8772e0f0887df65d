/*
 * Builds DirectMessagingPresenter for Dagger from seven providers: communities, direct messaging,
 * chat, users, the upload manager, the AblyClient realtime client and analytics. get forwards the
 * stored providers to provideInstance, which resolves each once in the constructor's parameter
 * order. It then resolves analytics again for BasePresenter_MembersInjector. create only stores
 * providers, and newDirectMessagingPresenter takes resolved values and builds without the
 * injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadChatManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.realtime.AblyClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectMessagingPresenter_Factory implements Factory<DirectMessagingPresenter> {
  /**
   * Each provider is kept unresolved so that every get resolves it anew; the field order matches
   * the constructor argument order used in provideInstance.
   */
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<DirectMessagingService> directMessagingServiceProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<UploadChatManager> uploadManagerProvider;

  private final Provider<AblyClient> ablyClientProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DirectMessagingPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<DirectMessagingService> directMessagingServiceProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<UploadChatManager> uploadManagerProvider,
      Provider<AblyClient> ablyClientProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.directMessagingServiceProvider = directMessagingServiceProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.ablyClientProvider = ablyClientProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public DirectMessagingPresenter get() {
    // Delegates to the static method so that get and callers that hold providers share one
    // construction path.
    return provideInstance(
        communitiesServiceProvider,
        directMessagingServiceProvider,
        chatServiceProvider,
        usersServiceProvider,
        uploadManagerProvider,
        ablyClientProvider,
        analyticsServiceProvider);
  }

  public static DirectMessagingPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<DirectMessagingService> directMessagingServiceProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<UploadChatManager> uploadManagerProvider,
      Provider<AblyClient> ablyClientProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Argument order must match the DirectMessagingPresenter constructor; the seven parameter
    // types are all distinct, so a swap fails to compile. A change to the constructor means
    // updating this call, create and newDirectMessagingPresenter together.
    DirectMessagingPresenter instance =
        new DirectMessagingPresenter(
            communitiesServiceProvider.get(),
            directMessagingServiceProvider.get(),
            chatServiceProvider.get(),
            usersServiceProvider.get(),
            uploadManagerProvider.get(),
            ablyClientProvider.get(),
            analyticsServiceProvider.get());
    // Second call to the analytics provider; the constructor argument and this injected value are
    // the same object only when the provider returns a shared instance.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Holds the providers only; no service is resolved until get is called.
   */
  public static DirectMessagingPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<DirectMessagingService> directMessagingServiceProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<UploadChatManager> uploadManagerProvider,
      Provider<AblyClient> ablyClientProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DirectMessagingPresenter_Factory(
        communitiesServiceProvider,
        directMessagingServiceProvider,
        chatServiceProvider,
        usersServiceProvider,
        uploadManagerProvider,
        ablyClientProvider,
        analyticsServiceProvider);
  }

  /**
   * Builds from already resolved services and skips the member injection that provideInstance
   * performs.
   */
  public static DirectMessagingPresenter newDirectMessagingPresenter(
      CommunitiesService communitiesService,
      DirectMessagingService directMessagingService,
      ChatService chatService,
      UsersService usersService,
      UploadChatManager uploadManager,
      AblyClient ablyClient,
      AnalyticsService analyticsService) {
    return new DirectMessagingPresenter(
        communitiesService,
        directMessagingService,
        chatService,
        usersService,
        uploadManager,
        ablyClient,
        analyticsService);
  }
}
