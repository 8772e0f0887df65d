/*
 * Builds each of the app's service objects for Dagger from network API interfaces, local storage
 * (LanteniaDatabase), Preferences, Config, analytics clients and other services. Every provider
 * method is marked @Singleton, so a component scoped that way builds each service once and hands
 * the same object to everything that asks for it. Dagger resolves a method's parameters before
 * calling it, and that fixes the build order. TokenService and AnalyticsService come before the
 * many services that take them, UsersService before FeedBannerRecordHandler, and AccountsService
 * before AuthService. Several services take the same API type; for example, PostsApi feeds
 * FlagsService, LikesService and PostsService.
 */
package com.pelbetra.base.module;

import com.lantenia.analytics.Analytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.apis.AbilitiesApi;
import com.pelbetra.base.network.apis.ActivitiesApi;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.network.apis.BillingApi;
import com.pelbetra.base.network.apis.ChatsApi;
import com.pelbetra.base.network.apis.ClientApi;
import com.pelbetra.base.network.apis.CommunityApi;
import com.pelbetra.base.network.apis.DirectMessagesApi;
import com.pelbetra.base.network.apis.FeedBannersApi;
import com.pelbetra.base.network.apis.FollowsApi;
import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.network.apis.HashtagsApi;
import com.pelbetra.base.network.apis.NotificationCountsApi;
import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.network.apis.PrecommunitiesApi;
import com.pelbetra.base.network.apis.PreusersApi;
import com.pelbetra.base.network.apis.ProviderAccountsApi;
import com.pelbetra.base.network.apis.ShortLivedTokensApi;
import com.pelbetra.base.network.apis.UserActivityApi;
import com.pelbetra.base.network.apis.UsersApi;
import com.pelbetra.base.services.AbilitiesService;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.ActivitiesService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.BillingService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.FeedBannerRecordHandler;
import com.pelbetra.base.services.FeedBannersService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.NotificationCountsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.ProviderAccountsService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.ShortLivedTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.TwitterService;
import com.pelbetra.base.services.UserActivityService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.RoxService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Holds no state. The factory classes keep one instance of this module and call its provider
 * methods by their exact names, so renaming a method here also means changing the factory that
 * calls it.
 */
@Module
public class ServiceModule {

    @Provides
    @Singleton
    public ActivitiesService provideActivitiesService(ActivitiesApi activitiesApi) {
        return new ActivitiesService(activitiesApi);
    }

    /**
     * Supplies UserActivityService built from UserActivityApi, which is a separate type from the
     * ActivitiesService above; the matching factory is named after provideActivityService, not
     * after the returned type.
     */
    @Provides
    @Singleton
    public UserActivityService provideActivityService(UserActivityApi userActivityApi) {
        return new UserActivityService(userActivityApi);
    }

    /**
     * AuthService also needs an AccountsService, which in turn pulls in TokenService,
     * PushTokensService, CommunitiesService and UsersService. Asking for AuthService therefore
     * builds most of the account-related graph, and TokenService reaches it both directly and
     * through AccountsService.
     */
    @Provides
    @Singleton
    public AuthService provideAuthService(AuthApi authApi, AccountsService accountsService,
                                          TokenService tokenService) {
        return new AuthService(authApi, accountsService, tokenService);
    }

    @Provides
    @Singleton
    public ClientService provideClientService(ClientApi clientApi, TokenService tokenService) {
        return new ClientService(clientApi, tokenService);
    }

    /**
     * All five arguments come from other providers or bindings, so AnalyticsService and
     * TokenService are built before CommunitiesService is.
     */
    @Provides
    @Singleton
    public CommunitiesService provideCommunitiesService(Preferences preferences, CommunityApi communityApi,
                                                        TokenService tokenService, LanteniaDatabase lanteniaDatabase,
                                                        AnalyticsService analyticsService) {
        return new CommunitiesService(preferences, communityApi, tokenService, lanteniaDatabase, analyticsService);
    }

    /**
     * Depends on the FeedBannerRecordHandler provided just below. The order of methods in this
     * class does not matter, because Dagger orders construction by dependency, not by position.
     */
    @Provides
    @Singleton
    public FeedBannersService provideFeedBannerService(FeedBannersApi feedBannersApi,
                                                       FeedBannerRecordHandler feedBannerRecordHandler) {
        return new FeedBannersService(feedBannersApi, feedBannerRecordHandler);
    }

    /**
     * Returns FeedBannerRecordHandler, built from LanteniaDatabase and UsersService, so
     * UsersService and its own dependencies are built first.
     */
    @Provides
    @Singleton
    public FeedBannerRecordHandler provideFeedBannerRecordService(LanteniaDatabase lanteniaDatabase,
                                                                  UsersService usersService) {
        return new FeedBannerRecordHandler(lanteniaDatabase, usersService);
    }

    /**
     * FlagsService, LikesService and PostsService are all built from PostsApi, each paired with
     * AnalyticsService; PostsService also takes TokenService and UsersService.
     */
    @Provides
    @Singleton
    public FlagsService provideFlagsService(PostsApi postsApi, AnalyticsService analyticsService) {
        return new FlagsService(postsApi, analyticsService);
    }

    @Provides
    @Singleton
    public FollowsService provideFollowsService(FollowsApi followsApi, UsersService usersService, AnalyticsService analyticsService) {
        return new FollowsService(followsApi, usersService, analyticsService);
    }

    /**
     * GroupsApi is taken here, by GroupUsersService below, and by SearchService.
     */
    @Provides
    @Singleton
    public GroupsService provideGroupsService(GroupsApi groupsApi) {
        return new GroupsService(groupsApi);
    }

    @Provides
    @Singleton
    public GroupUsersService provideGroupUsersService(GroupsApi groupsApi) {
        return new GroupUsersService(groupsApi);
    }

    @Provides
    @Singleton
    public HashtagsService provideHashtagService(HashtagsApi hashtagsApi) {
        return new HashtagsService(hashtagsApi);
    }

    @Provides
    @Singleton
    public LikesService provideLikesService(PostsApi postsApi, AnalyticsService analyticsService) {
        return new LikesService(postsApi, analyticsService);
    }

    @Provides
    @Singleton
    public PostsService providePostsService(PostsApi postsApi, TokenService tokenService,
                                            UsersService usersService, AnalyticsService analyticsService) {
        return new PostsService(postsApi, tokenService, usersService, analyticsService);
    }

    @Provides
    @Singleton
    public ProviderAccountsService provideProviderAccountsService(ProviderAccountsApi providerAccountsApi, UsersService usersService) {
        return new ProviderAccountsService(providerAccountsApi, usersService);
    }

    /**
     * Built from AuthApi rather than an API of its own, plus TokenService, UsersService and
     * Preferences. AccountsService takes it as a dependency.
     */
    @Provides
    @Singleton
    public PushTokensService providePushTokenService(AuthApi authApi, TokenService tokenService,
                                              UsersService usersService, Preferences preferences) {
        return new PushTokensService(authApi, tokenService, usersService, preferences);
    }

    /**
     * The only provider here that takes three API objects (users, hashtags and groups); two of
     * these are also used by UsersService and HashtagsService.
     */
    @Provides
    @Singleton
    public SearchService providesSearchService(UsersApi usersApi, HashtagsApi hashtagsApi, GroupsApi groupsApi) {
        return new SearchService(usersApi, hashtagsApi, groupsApi);
    }

    /**
     * Takes no other service, only AuthApi, Config and Preferences, so it sits at the bottom of
     * the service graph. AuthService, ClientService, CommunitiesService, PostsService,
     * PushTokensService, ChatService, AccountsService, PrecommunitiesService and PreusersService
     * all receive it.
     */
    @Provides
    @Singleton
    public TokenService provideTokenService(AuthApi authApi, Config config, Preferences preferences) {
        return new TokenService(authApi, config, preferences);
    }

    /**
     * Has no injected dependencies, yet is still scoped, so one instance is shared.
     */
    @Provides
    @Singleton
    public TwitterService provideTwitterService() {
        return new TwitterService();
    }

    /**
     * Used by FeedBannerRecordHandler, FollowsService, PostsService, ProviderAccountsService,
     * PushTokensService and AccountsService, so its four dependencies are resolved before any of
     * them.
     */
    @Provides
    @Singleton
    public UsersService provideUsersService(Preferences preferences, UsersApi usersApi,
                                            LanteniaDatabase lanteniaDatabase,
                                            AnalyticsService analyticsService) {
        return new UsersService(preferences, usersApi, lanteniaDatabase, analyticsService);
    }

    /**
     * Takes no other service from this module, only the Analytics client, the MixpanelAPI instance
     * and RoxService. CommunitiesService, FlagsService, FollowsService, LikesService, PostsService
     * and UsersService all depend on it.
     */
    @Provides
    @Singleton
    public AnalyticsService provideAnalyticsService(Analytics analytics, MixpanelAPI mixpanelApi,
                                                    RoxService roxService) {
        return new AnalyticsService(analytics, mixpanelApi, roxService);
    }

    @Provides
    @Singleton
    public ChatService provideChatService(ChatsApi api, TokenService tokenService) {
        return new ChatService(api, tokenService);
    }

    @Provides
    @Singleton
    public DirectMessagingService provideDirectMessagingService(DirectMessagesApi api) {
        return new DirectMessagingService(api);
    }

    @Provides
    @Singleton
    public NotificationCountsService provideNotificationCountsService(NotificationCountsApi api) {
        return new NotificationCountsService(api);
    }

    /**
     * Combines four services; none of their providers here asks for AuthService, the one provider
     * that takes AccountsService.
     */
    @Provides
    @Singleton
    public AccountsService provideAccountsService(TokenService tokenService,
                                                  PushTokensService pushTokenService,
                                                  CommunitiesService communitiesService,
                                                  UsersService usersService) {
        return new AccountsService(tokenService, pushTokenService, communitiesService, usersService);
    }

    @Provides
    @Singleton
    public PrecommunitiesService providePrecommunitiesService(PrecommunitiesApi precommunitiesApi,
                                                              TokenService tokenService) {
        return new PrecommunitiesService(precommunitiesApi, tokenService);
    }

    @Provides
    @Singleton
    public PreusersService providePreusersService(PreusersApi preusersApi, TokenService tokenService) {
        return new PreusersService(preusersApi, tokenService);
    }

    /**
     * ServiceModule_ProvideAbilitesServiceFactory calls this method by this exact spelling.
     */
    @Provides
    @Singleton
    public AbilitiesService provideAbilitesService(AbilitiesApi abilitiesApi) {
        return new AbilitiesService(abilitiesApi);
    }

    @Provides
    @Singleton
    public ShortLivedTokensService provideShortLivedTokensService(ShortLivedTokensApi shortLivedTokensApi) {
        return new ShortLivedTokensService(shortLivedTokensApi);
    }

    /**
     * ServiceModule_ProvideBillingSerrviceFactory calls this method by this exact spelling.
     */
    @Provides
    @Singleton
    public BillingService provideBillingSerrvice(BillingApi billingApi) {
        return new BillingService(billingApi);
    }
}
