/*
 * Dagger module built with a Context that it passes to the analytics clients. Each provider is
 * @Singleton, so the component creates each client at most once and hands the same instance to
 * everyone who injects it.
 */
package com.pelbetra.base.module;

import android.content.Context;

import com.lantenia.analytics.Analytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.R;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.utils.RoxService;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module for the analytics clients and the feature flags.
 */
@dagger.Module
public class AnalyticsModule {

    /**
     * Held for as long as the module lives and passed to both Analytics and Mixpanel.
     */
    private final Context context;

    public AnalyticsModule(Context context) {
        this.context = context;
    }

    /**
     * The app's own analytics upload their batches to the backend.
     */
    @Singleton
    @Provides
    public Analytics provideAnalytics() {
        // The base URL comes from the config_base_url string resource, read through the held
        // context.
        return new Analytics(context, context.getString(R.string.config_base_url));
    }

    @Singleton
    @Provides
    public MixpanelAPI provideMixpanelAPI(Config config) {
        // Mixpanel keeps one instance per project token, so the key from Config decides which
        // instance is returned.
        return MixpanelAPI.getInstance(context, config.getMixpanelKey());
    }

    @Singleton
    @Provides
    public RoxService provideRoxWrapper() {
        // Returns RoxService's own shared instance; @Singleton makes Dagger keep that reference
        // too.
        return RoxService.getInstance();
    }
}
