/*
 * Fans out community, user and attribution events to a set of pluggable integrations held by one
 * shared instance. initialize must run first: it stores the application weakly, takes the
 * communities service from the application's component and keeps the integration array that every
 * later call iterates. integrateCommunity marks the manager as integrated. Only after that does
 * trackAttributionEvent forward events, and then only to integrations that also implement
 * AttributionIntegration.
 */
package com.pelbetra.base.client;

import android.support.annotation.NonNull;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.utils.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class IntegrationsManager {
    /**
     * Created lazily on the first getInstance call and then reused by every later call.
     */
    private static IntegrationsManager instance;

    private Integration[] integrations;
    /**
     * Held weakly, so app.get() returns null once the application object has been collected, and
     * the integrations then receive null.
     */
    private WeakReference<PotatoApplication> app;
    private CommunitiesService communitiesService;
    private AtomicBoolean initialized = new AtomicBoolean(false);
    private AtomicBoolean integrated = new AtomicBoolean(false);

    private IntegrationsManager() {

    }

    public static IntegrationsManager getInstance() {
        if (instance == null) {
            instance = new IntegrationsManager();
        }
        return instance;
    }

    public IntegrationsManager initialize(PotatoApplication app, Integration... integrations) {
        if (app == null) {
            throw new IllegalStateException("PotatoApplication can not be null.");
        }
        this.app = new WeakReference<>(app);
        communitiesService = app.getAppComponent().communitiesService();
        this.integrations = integrations;
        initialized.set(true);
        return this;
    }

    /**
     * A null community, or one with an empty id, is rejected without calling any integration.
     * Otherwise every integration is called in array order and the method returns true.
     */
    public boolean integrateCommunity(Community community) {
        if (community == null || TextUtils.isEmpty(community.id)) {
            return false;
        }
        for (Integration i : integrations) {
            i.integrate(app.get(), communitiesService, community);
        }
        // This flag gates trackAttributionEvent and nothing in this class clears it, so one
        // accepted community enables attribution tracking from then on.
        integrated.set(true);
        return integrated.get();
    }

    /**
     * Unlike integrateCommunity, this does not set the integrated flag, so integrating a user
     * alone never enables attribution tracking.
     */
    public boolean integrateUser(User user) {
        if (user == null) {
            return false;
        }
        for (Integration i : integrations) {
            i.integrateUser(app.get(), communitiesService, user);
        }
        return true;
    }

    public boolean trackAttributionEvent(@NonNull AttributionIntegration.Event event,
                                         @NonNull Map<String, String> attributionInfo) {
        // Returns false before any community has been integrated, without calling any integration.
        if (!integrated.get()) return false;
        for (Integration i : integrations) {
            if (i instanceof AttributionIntegration) {
                ((AttributionIntegration) i).trackAttributionEvent(app.get(),
                        event,
                        attributionInfo);
            }
        }
        return true;
    }

    /**
     * Implementations receive the application and communities service captured in initialize,
     * along with the community or user being set up.
     */
    public interface Integration {
        void integrate(PotatoApplication app, CommunitiesService communitiesService, Community community);

        void integrateUser(PotatoApplication app, CommunitiesService communitiesService, User user);
    }

    public interface AttributionIntegration extends Integration {

        enum Event {
            REGISTRATION,
            MICRO_CREATION
        }

        void trackAttributionEvent(PotatoApplication app, Event event, Map<String, String> attributionInfo);
    }
}
