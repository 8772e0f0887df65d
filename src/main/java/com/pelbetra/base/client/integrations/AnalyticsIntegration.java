/*
 * Analytics integration that does nothing per community. When a user is integrated, it sets that
 * user's id on the analytics object the AnalyticsService returns.
 */
package com.pelbetra.base.client.integrations;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;

/**
 * Sends the app's own analytics uploads for the signed-in user.
 */
public class AnalyticsIntegration implements IntegrationsManager.Integration {

    private final AnalyticsService analyticsService;

    public AnalyticsIntegration(AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    @Override
    public void integrate(PotatoApplication application, CommunitiesService communitiesService, Community community) {
        // noop
    }

    @Override
    public void integrateUser(PotatoApplication application, CommunitiesService communitiesService, User user) {
        // Runs again on each user integration, replacing any earlier id.
        analyticsService.getAnalytics().setUserId(user.getId());
    }
}
