/*
 * Mixpanel integration. integrate registers the community's id and ancestry as super properties,
 * which Mixpanel adds to every event that follows. integrateUser identifies the user for events
 * and for the People profile, then sets the user's name and username on that profile.
 */
package com.pelbetra.base.client.integrations;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.utils.analytics.AnalyticsProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * Tags every Mixpanel event with the community and ties the events to the signed-in user.
 */
public class MixpanelIntegration implements IntegrationsManager.Integration {

    private final AnalyticsService analyticsService;

    public MixpanelIntegration(Context context, AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    @Override
    public void integrate(PotatoApplication application, CommunitiesService communitiesService, Community community) {
        Map<String, Object> superProperties = new HashMap<>();
        superProperties.put(AnalyticsProperties.COMMUNITY_ID, community.getId());
        superProperties.put(AnalyticsProperties.COMMUNITY_ANCESTRY, community.getAncestry());
        // Registered again each time a community is integrated, so later events carry the newest
        // values.
        analyticsService.getMixpanelApi().registerSuperPropertiesMap(superProperties);
    }

    @Override
    public void integrateUser(PotatoApplication application, CommunitiesService communitiesService, User user) {
        MixpanelAPI mixpanel = analyticsService.getMixpanelApi();
        mixpanel.identify(user.getId());
        // The People profile is identified before the sets below, so they land on this user's
        // profile.
        mixpanel.getPeople().identify(user.getId());
        mixpanel.getPeople().set("$name", user.getName());
        mixpanel.getPeople().set("$username", user.getUsername());
    }
}
