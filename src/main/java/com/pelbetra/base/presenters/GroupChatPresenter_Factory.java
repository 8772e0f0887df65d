/*
 * Builds GroupChatPresenter objects from seven providers. get() forwards the stored providers to
 * provideInstance, which reads each provider once for the constructor in parameter order and then
 * reads the analytics provider again to set the analytics service through
 * BasePresenter_MembersInjector. create wraps the providers in a new factory.
 * newGroupChatPresenter builds from ready services without the member-injection step.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadChatManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.realtime.AblyClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers only. Services are resolved when get() runs, one full set per call, so every
 * call returns a new presenter.
 */
public final class GroupChatPresenter_Factory implements Factory<GroupChatPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<AblyClient> ablyClientProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<UploadChatManager> uploadManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Parameter order follows the presenter constructor: the three services passed up to
   * BaseGroupPresenter, then the Ably client, chat service, upload manager and analytics service.
   */
  public GroupChatPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AblyClient> ablyClientProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<UploadChatManager> uploadManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.ablyClientProvider = ablyClientProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public GroupChatPresenter get() {
    // Delegates to the static method so both build paths share one construction routine.
    return provideInstance(communitiesServiceProvider, usersServiceProvider, groupsServiceProvider, ablyClientProvider, chatServiceProvider, uploadManagerProvider, analyticsServiceProvider);
  }

  public static GroupChatPresenter provideInstance(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AblyClient> ablyClientProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<UploadChatManager> uploadManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The analytics service goes to the constructor here, which stores it on the presenter. It is
    // then fetched again for the member injection below.
    GroupChatPresenter instance = new GroupChatPresenter(communitiesServiceProvider.get(), usersServiceProvider.get(), groupsServiceProvider.get(), ablyClientProvider.get(), chatServiceProvider.get(), uploadManagerProvider.get(), analyticsServiceProvider.get());
    // Runs only once construction has finished. If any provider's get() fails, the call stops
    // before this point and no presenter is returned.
    BasePresenter_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    return instance;
  }

  /**
   * Static shorthand for the constructor.
   */
  public static GroupChatPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<AblyClient> ablyClientProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<UploadChatManager> uploadManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new GroupChatPresenter_Factory(communitiesServiceProvider, usersServiceProvider, groupsServiceProvider, ablyClientProvider, chatServiceProvider, uploadManagerProvider, analyticsServiceProvider);
  }

  /**
   * Skips member injection; the analytics service it receives still reaches the presenter through
   * the constructor.
   */
  public static GroupChatPresenter newGroupChatPresenter(CommunitiesService communitiesService,
      UsersService usersService,
      GroupsService groupsService,
      AblyClient ablyClient,
      ChatService chatService,
      UploadChatManager uploadManager,
      AnalyticsService analyticsService) {
    return new GroupChatPresenter(communitiesService, usersService, groupsService, ablyClient, chatService, uploadManager, analyticsService);
  }
}
