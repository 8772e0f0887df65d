/*
 * Starts AppsFlyer tracking when the root community's integrations map holds a key, then uses the
 * same map to name the attribution events. integrate must run first: it fills integrations and
 * sets integrated, and the user and event methods return early until then.
 */
package com.pelbetra.base.client.integrations;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;

import java.util.HashMap;
import java.util.Map;

/**
 * Like AdjustIntegration, reads its settings from the root community's integrations map. Without a
 * dev key nothing is tracked.
 */
public class AppsFlyerIntegration implements IntegrationsManager.AttributionIntegration {
    private static final String APPSFLYER_KEY = "android_appsflyer_key";
    private static final String APPSFLYER_REGISTRATION_EVENT = "android_appsflyer_registration_event";
    private static final String APPSFLYER_MICRO_CREATION_EVENT = "android_appsflyer_micro_creation_event";

    private Map<String, String> integrations;
    /**
     * Set only once tracking has started with a non-empty key, and never cleared.
     */
    private boolean integrated = false;

    @Override
    public void integrate(PotatoApplication application, CommunitiesService communitiesService, Community community) {
        // Read from the root community, not the community passed in.
        integrations = communitiesService.getRootCommunity().getIntegrations();

        String appsFlyerKey = integrations.get(APPSFLYER_KEY);
        if (!TextUtils.isEmpty(appsFlyerKey)) {
            AppsFlyerLib.getInstance().startTracking(application, appsFlyerKey);
            integrated = true;
        }
    }

    @Override
    public void integrateUser(PotatoApplication application, CommunitiesService communitiesService, User user) {
        if (!integrated) return;

        AppsFlyerLib.getInstance().setCustomerUserId(user.getId());
    }

    @Override
    public void trackAttributionEvent(PotatoApplication application, Event event, Map<String, String> extras) {
        if (!integrated) return;

        // Events other than the two cases keep this empty name, so nothing is tracked for them.
        String eventName = "";

        switch (event) {
            case REGISTRATION:
                eventName = integrations.get(APPSFLYER_REGISTRATION_EVENT);

                break;
            case MICRO_CREATION:
                eventName = integrations.get(APPSFLYER_MICRO_CREATION_EVENT);

                break;
        }

        // Also skips an event whose name is missing from the map, because a null name counts as
        // empty.
        if (!TextUtils.isEmpty(eventName)) {
            // The extras are copied into a new map because trackEvent takes Object values, not
            // String.
            AppsFlyerLib.getInstance().trackEvent(application, eventName, new HashMap<String, Object>(extras));
        }
    }
}
