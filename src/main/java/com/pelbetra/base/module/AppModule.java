/*
 * Supplies the app-wide objects for dependency injection from one Android Context captured at
 * construction: preferences, config, a one-thread executor, two upload managers, a tip tool, a
 * realtime client, a presence client and an ability checker. Every provider here is scoped
 * @Singleton, so a component built with this module creates each object once and hands the same
 * instance to every consumer. The upload managers and the presence client are started inside their
 * providers, so obtaining them has side effects. Both upload managers receive the same executor.
 */
package com.pelbetra.base.module;

import android.content.Context;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.UploadChatManager;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.AbilitiesService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.Provides;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

/**
 * Module for dependencies for entire app
 */

@dagger.Module
public class AppModule {

    /**
     * With one worker thread, tasks submitted to this executor run strictly one after another in
     * submission order.
     */
    private static final int THREAD_POOL_SIZE = 1;

    /**
     * Kept for the providers that need an Android Context: preferences, config and the tip tool.
     */
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Singleton
    @Provides
    public Preferences providePreferences() {
        return new Preferences(context);
    }

    @Singleton
    @Provides
    public Config provideConfig() {
        return new Config(context);
    }

    @Singleton
    @Provides
    public ExecutorService provideExecutorService() {
        return Executors.newFixedThreadPool(THREAD_POOL_SIZE);
    }

    @Singleton
    @Provides
    public UploadPostManager provideUploadPostManager(PostsService postsService, AnalyticsService analyticsService,
                                                      S3 s3, Preferences preferences, ExecutorService executorService) {
        UploadPostManager uploadPostManager = new UploadPostManager(postsService, analyticsService, s3, preferences,
                executorService);
        // start() runs before the manager is returned, so consumers always receive a started
        // manager; because the method is @Singleton, this happens once per component.
        uploadPostManager.start();
        return uploadPostManager;
    }

    @Singleton
    @Provides
    public UploadChatManager provideUploadChatManager(ChatService chatService, S3 s3, Preferences preferences,
                                                      ExecutorService executorService) {
        UploadChatManager uploadChatManager = new UploadChatManager(chatService, s3, preferences,
                executorService);
        // Also started before it is returned, and it runs on the same executor instance as the
        // post manager when both come from one component.
        uploadChatManager.start();
        return uploadChatManager;
    }

    @Singleton
    @Provides
    public TipTool provideTipTool(Preferences preferences, CommunitiesService communitiesService) {
        return new TipTool(context, preferences, communitiesService);
    }

    @Singleton
    @Provides
    public AblyClient provideAblyClient(Config config, TokenService tokenService, Preferences preferences) {
        return new AblyClient(config, tokenService, preferences);
    }

    @Singleton
    @Provides
    public PresenceClient providePresenceClient(CommunitiesService communitiesService, UsersService usersService,
                                                AblyClient ablyClient) {
        PresenceClient presenceClient = new PresenceClient(communitiesService, usersService, ablyClient);
        // Subscribes to community changes before the client is handed out; the AblyClient it
        // receives is the component's single instance, so presence shares it with every other
        // consumer.
        presenceClient.listenToCommunityChanges();
        return presenceClient;
    }

    @Singleton
    @Provides
    public Ability provideAbility(AbilitiesService abilitiesService) {
        return new Ability(abilitiesService);
    }

}
