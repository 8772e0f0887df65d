/*
 * Declares how each network API interface is obtained for injection. Every method takes the same
 * injected Retrofit and calls create on it, which returns a proxy that turns the interface's
 * annotated methods into HTTP calls. All the APIs therefore share that Retrofit's base URL, client
 * and converters. @Singleton asks the component to keep one instance of each API per component
 * rather than calling create again.
 */
package com.pelbetra.base.module;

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

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class ApiModule {

    @Provides
    @Singleton
    public ActivitiesApi providesActivitiesApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(ActivitiesApi.class);
    }

    /**
     * The method name ends in ApiApi; its matching factory refers to it by that exact name.
     */
    @Provides
    @Singleton
    public UserActivityApi providesUserActivityApiApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(UserActivityApi.class);
    }

    /**
     * Same pattern as the other providers; the AuthApi proxy uses the shared Retrofit like the
     * rest.
     */
    @Provides
    @Singleton
    public AuthApi providesAuthApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(AuthApi.class);
    }

    @Provides
    @Singleton
    public ClientApi providesClientApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(ClientApi.class);
    }

    @Provides
    @Singleton
    public CommunityApi providesCommunityApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(CommunityApi.class);
    }

    /**
     * This parameter is not final, unlike the others; the behaviour is the same.
     */
    @Provides
    @Singleton
    public FeedBannersApi provideFeedBannersApi(Retrofit serverRetrofit) {
        return serverRetrofit.create(FeedBannersApi.class);
    }

    @Provides
    @Singleton
    public PostsApi providePostsApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(PostsApi.class);
    }

    @Provides
    @Singleton
    public FollowsApi provideFollowsApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(FollowsApi.class);
    }

    @Provides
    @Singleton
    public UsersApi provideUsersApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(UsersApi.class);
    }

    @Provides
    @Singleton
    public GroupsApi provideGroupsApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(GroupsApi.class);
    }

    @Provides
    @Singleton
    public HashtagsApi provideHashtagsApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(HashtagsApi.class);
    }

    @Provides
    @Singleton
    public ProviderAccountsApi provideProviderAccountsApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(ProviderAccountsApi.class);
    }

    /**
     * Returns ChatsApi under the method name provideChatApi, which ApiModule_ProvideChatApiFactory
     * calls.
     */
    @Provides
    @Singleton
    public ChatsApi provideChatApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(ChatsApi.class);
    }

    /**
     * Returns DirectMessagesApi; the method name says DirectMessaging, and the type is what
     * injection matches on.
     */
    @Provides
    @Singleton
    public DirectMessagesApi provideDirectMessagingApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(DirectMessagesApi.class);
    }

    @Provides
    @Singleton
    public NotificationCountsApi provideNotificationCountsApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(NotificationCountsApi.class);
    }

    @Provides
    @Singleton
    public PrecommunitiesApi providePrecommunitiesApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(PrecommunitiesApi.class);
    }

    @Provides
    @Singleton
    public PreusersApi providePreusersApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(PreusersApi.class);
    }

    @Provides
    @Singleton
    public AbilitiesApi provideAbilitiesApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(AbilitiesApi.class);
    }

    @Provides
    @Singleton
    public ShortLivedTokensApi provideShortLivedTokensApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(ShortLivedTokensApi.class);
    }

    /**
     * BillingApi is built from the same Retrofit, so billing calls reach the same server as the
     * other APIs.
     */
    @Provides
    @Singleton
    public BillingApi provideBillingApi(final Retrofit serverRetrofit) {
        return serverRetrofit.create(BillingApi.class);
    }

}
