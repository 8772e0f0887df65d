/*
 * Sets up Sentry error reporting when the object is built, then adds the current community and
 * user to Sentry's context. The constructor builds the DSN from a fixed host, adds the project
 * path and a release query parameter, and calls Sentry.init unless the device model is on the skip
 * list. integrate adds the community id and ancestry as extras, and integrateUser sets a Sentry
 * user with only the id filled in.
 */
package com.pelbetra.base.client.integrations;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;

import io.sentry.Sentry;
import io.sentry.android.AndroidSentryClientFactory;

import java.util.Arrays;
import java.util.List;

public class SentryIntegration implements IntegrationsManager.Integration {
    /**
     * Model names for which Sentry is not initialised; each is compared with the first
     * space-separated word of Build.MODEL.
     */
    private static final List<String> FAKE_DEVICES = Arrays.asList("XT320", "WindsongAOB");

    public SentryIntegration(Context context) {
        if (!isFakeDevice()) {
            Uri.Builder builder = Uri
                    .parse("https://SENTRY_PUBLIC_KEY@sentry.io")
                    .buildUpon();

            builder.appendPath("SENTRY_PROJECT_ID");
            builder.appendQueryParameter("release", "1.47.2");

            Sentry.init(
                    builder.build().toString(),
                    new AndroidSentryClientFactory(context)
            );
        }
    }

    @Override
    public void integrate(PotatoApplication application, CommunitiesService communitiesService, Community community) {
        Sentry.getContext().addExtra("community_id", community.getId());
        Sentry.getContext().addExtra("community_ancestry", community.getAncestry());
    }

    @Override
    public void integrateUser(PotatoApplication application, CommunitiesService communitiesService, User user) {
        Sentry.getContext().setUser(new io.sentry.event.User(user.getId(), "", "", ""));
    }


    private boolean isFakeDevice() {
        try {
            String device = android.os.Build.MODEL.split(" ")[0];

            return FAKE_DEVICES.contains(device);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
