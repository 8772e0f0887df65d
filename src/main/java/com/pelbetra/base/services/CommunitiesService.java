/*
 * Tracks which community the app is working in and keeps it in three places: an in-memory
 * AtomicReference, the community table reached through the DAO, and preferences. Reads check the
 * memory copy first, then the database, and only then the network through fetchCommunity.
 * fetchCommunity picks a client token, loads the community with it and stores both through
 * setCurrentCommunity. Root-community and settings lookups fall back to the default community or
 * to the stored preferences.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.dao.CommunityDao;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Application;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CommunitySettings;
import com.pelbetra.base.network.apis.CommunityApi;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.operator.CommunityOperator;
import com.pelbetra.base.rx.Functions;
import com.pelbetra.base.rx.Transformers;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Flowable;

import java.util.concurrent.atomic.AtomicReference;

public class CommunitiesService extends LanteniaService<Community> {

    private final CommunityApi communityApi;
    private final CommunityDao communityDao;
    private final TokenService tokenService;
    /**
     * Holds the current community in memory. Only setCurrentCommunity fills it and only
     * clearCachedCommunity empties it. While it is set, getCurrentCommunityBlocking returns it
     * without touching the database or the network.
     */
    private final AtomicReference<Community> cachedCommunity;
    private final LanteniaDatabase database;
    private final Preferences preferences;
    private final AnalyticsService analyticsService;

    public CommunitiesService(@NonNull Preferences preferences,
                              @NonNull CommunityApi communityApi,
                              @NonNull TokenService tokenService,
                              @NonNull LanteniaDatabase database,
                              @NonNull AnalyticsService analyticsService) {
        this.preferences = preferences;
        this.communityApi = communityApi;
        this.tokenService = tokenService;
        this.cachedCommunity = new AtomicReference<>();
        this.database = database;
        this.communityDao = database.communityDao();
        this.analyticsService = analyticsService;
    }

    @Override
    public BaseOperator<Community> createModelOperator() {
        return new CommunityOperator(database);
    }

    /**
     * Returns false and changes nothing when the id already matches the current community, and
     * resolving that current community can itself block. Otherwise the stored community becomes
     * current, together with the client token kept for that id.
     */
    public boolean setCurrentCommunityId(String currentCommunityId) {
        if (getCurrentCommunityBlocking().getId().equals(currentCommunityId)) {
            return false;
        }
        Community community = communityDao.findById(currentCommunityId).blockingGet();
        setCurrentCommunity(community, tokenService.getClientAccessToken(currentCommunityId));
        return true;
    }

    /**
     * Inserting a root community also stores its id in preferences, which is what getRootCommunity
     * reads.
     */
    public void addCommunity(Community community) {
        communityDao.insert(community);
        if (community.isRoot()) {
            preferences.setRootCommunityId(community.getId());
        }
    }

    public boolean removeCommunity(String communityId) {
        // True only when the DAO reports at least one deleted row, so an unknown id gives false.
        return communityDao.delete(communityId) > 0;
    }

    @Nullable
    public Community findById(String id) {
        return communityDao.findById(id).blockingGet();
    }

    @Nullable
    public Community findBySlug(String slug) {
        return communityDao.findBySlug(slug).blockingGet();
    }

    public Flowable<Application> getAuthorizationForSlug(AccessToken token, String slug) {
        return communityApi.getAuthorizationForSlug(NetworkUtils.getBearerAuthString(token), slug);
    }

    @NonNull
    public Community getRootCommunity() {
        // Falls back to the default community when no root id is stored and also when the stored
        // id has no row, so callers never receive null.
        if (TextUtils.isEmpty(preferences.getRootCommunityId())) {
            return Community.defaultCommunity();
        }
        Community community = communityDao.findById(preferences.getRootCommunityId()).blockingGet();
        return community != null ? community : Community.defaultCommunity();
    }

    /**
     * When shouldFetch is true, the settings come from the network and every emission is written
     * to preferences. When it is false, the stored settings are emitted once.
     */
    public Flowable<CommunitySettings> getCommunitySettings(boolean shouldFetch) {
        if (shouldFetch) {
            return communityApi.getCommunitySettings()
                    .doOnNext(preferences::setCommunitySettings);
        } else {
            return Flowable.just(getCommunitySettings());
        }
    }

    public CommunitySettings getCommunitySettings() {
        return preferences.getCommunitySettings();
    }

    public Flowable<Community> fetchCommunity() {
        AccessToken currentClientAccessToken = tokenService.getCurrentClientAccessToken();
        // The current client token is used only when it exists and its token string is non-empty;
        // otherwise the root client credentials are requested.
        Flowable<AccessToken> accessTokenObservable = currentClientAccessToken == null ||
                TextUtils.isEmpty(currentClientAccessToken.getAccessToken()) ?
                tokenService.getRootClientCredentials() : Flowable.just(currentClientAccessToken);
        // Zipping the community with the token that loaded it keeps the two together, so
        // setCurrentCommunity can store that exact token under the community's id.
        return accessTokenObservable
                .switchMap(accessToken -> Flowable.zip(getCommunityWithAuthorization(accessToken),
                        Flowable.just(accessToken),
                        Pair::new))
                .switchMap(pair -> {
                    setCurrentCommunity(pair.first, pair.second);
                    // The next step starts a settings refresh whose result and errors are dropped.
                    // The cached community for the last step is read when fetchCommunity is
                    // called, not when the stream is subscribed.
                    return Flowable.just(pair.first); })
                .doOnNext(community -> getCommunitySettings(true).subscribe(settings -> { }, throwable -> { }))
                .compose(Transformers.startWithIfPresent(cachedCommunity.get()));
    }

    public Flowable<Community> getCommunityWithAuthorization(AccessToken accessToken) {
        return communityApi.community(NetworkUtils.getBearerAuthString(accessToken));
    }

    @NonNull
    public Community getCurrentCommunityBlocking() {
        if (cachedCommunity.get() != null) {
            return cachedCommunity.get();
        }
        // Queries the database first and fetches from the network only when that query completes
        // empty. fetchCommunity is built here eagerly, so its token choice is made before the
        // query runs. Errors resubscribe the whole chain through the backoff function, and
        // blockingFirst holds the calling thread until a community arrives or an error reaches it.
        return communityDao.getCurrentCommunityAsList()
                .compose(Transformers.firstElementOrComplete())
                .switchIfEmpty(fetchCommunity())
                // NB - cachedCommunity will be set via the operations called in fetchCommunity
                .retryWhen(Functions.exponentialBackoff(4))
                .blockingFirst();
    }

    @Nullable
    public Community getCachedCommunity() {
        return cachedCommunity.get();
    }

    public void clearCachedCommunity() {
        cachedCommunity.set(null);
    }

    /**
     * The token is stored under the community id before the community becomes current. After that,
     * the database row, memory copy and preferences are updated, and the root id is refreshed
     * before integrations run.
     */
    private void setCurrentCommunity(Community community, AccessToken accessToken) {
        tokenService.addClientAccessToken(community.getId(), accessToken);
        communityDao.setCurrentCommunity(community);
        cachedCommunity.set(community);
        preferences.setCurrentCommunityId(community.getId());
        if (community.isRoot()) {
                preferences.setRootCommunityId(community.getId());
        }
        // perform any relevant integration.
        IntegrationsManager.getInstance().integrateCommunity(community);
    }
}
