/*
 * Starts Adjust attribution tracking from keys stored in the root community's integrations map,
 * then sends registration and micro-creation events to Adjust as event tokens. integrate must run
 * first, because it stores the map and sets the flag that trackAttributionEvent checks. It does
 * both only when the app key and the environment are non-empty. Once Adjust is started, a
 * lifecycle callback passes every activity resume and pause on to Adjust. integrateUser does
 * nothing.
 */
package com.pelbetra.base.client.integrations;

import android.app.Activity;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.utils.ActivityLifecycleCallbacksImpl;

import java.util.Map;

public class AdjustIntegration implements IntegrationsManager.AttributionIntegration {
    private static final String ADJUST_KEY = "android_adjust_key";
    private static final String ADJUST_ENVIRONMENT = "android_adjust_environment";
    private static final String ADJUST_REGISTRATION_EVENT = "android_adjust_registration_event";
    private static final String ADJUST_MICRO_CREATION_EVENT = "android_adjust_micro_creation_event";

    /**
     * Root community integrations map, saved by integrate and read again later for event tokens;
     * it stays null until integrate has run.
     */
    private Map<String, String> integrations;
    /**
     * Becomes true only after Adjust has been started, so events are dropped rather than sent when
     * the key or environment was missing.
     */
    private boolean integrated = false;

    @Override
    public void integrate(PotatoApplication application, CommunitiesService communitiesService, Community community) {
        integrations = communitiesService.getRootCommunity().getIntegrations();

        String adjustKey = integrations.get(ADJUST_KEY);
        String adjustEnv = integrations.get(ADJUST_ENVIRONMENT);

        // Both values are required; if either is null or empty, nothing is registered and
        // integrated stays false.
        if (!TextUtils.isEmpty(adjustKey) && !TextUtils.isEmpty(adjustEnv)) {
            AdjustConfig config = new AdjustConfig(application, adjustKey, adjustEnv);

            Adjust.onCreate(config);

            // Without these callbacks Adjust would not learn when activities come to the
            // foreground or go to the background.
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksImpl() {
                @Override
                public void onActivityResumed(Activity activity) {
                    Adjust.onResume();
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    Adjust.onPause();
                }
            });

            integrated = true;
        }
    }

    @Override
    public void integrateUser(PotatoApplication application, CommunitiesService communitiesService, User user) {
        // noop
    }

    @Override
    public void trackAttributionEvent(PotatoApplication application, Event event, Map<String, String> extras) {
        if (!integrated) return;

        // The token stays empty for any event other than the two handled below, and a missing map
        // entry gives null; the emptiness check skips both cases.
        String adjustToken = "";

        switch (event) {
            case REGISTRATION:
                adjustToken = integrations.get(ADJUST_REGISTRATION_EVENT);

                break;
            case MICRO_CREATION:
                adjustToken = integrations.get(ADJUST_MICRO_CREATION_EVENT);

                break;
        }

        if (!TextUtils.isEmpty(adjustToken)) {
            Adjust.trackEvent(new AdjustEvent(adjustToken));
        }
    }
}
