/*
 * Keeps the onboarding state as device, precommunity and preuser ids held in Preferences, and
 * wraps the precommunity and preuser service calls around them. Create methods save the new id in
 * preferences, so later get, update and load calls target it. Update methods do nothing when no id
 * is stored. Results are observed on the Android main thread and passed to the view, with each
 * subscription registered through addDisposable. Request bodies come from createAPIMap, which
 * nests each key under a root name.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.OnboardingSessionContract;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.HttpException;

public abstract class OnboardingSessionPresenter<V extends OnboardingSessionContract.View> extends BasePresenter<V>
                                                               implements OnboardingSessionContract.Presenter {

    public final PrecommunitiesService precommunitiesService;
    public final PreusersService preusersService;
    public final TokenService tokenService;
    public final Preferences preferences;

    /**
     * When null, requests use the root client token instead.
     */
    @Nullable protected AccessToken accessToken;

    public OnboardingSessionPresenter(@NonNull PrecommunitiesService precommunitiesService,
                                      @NonNull PreusersService preusersService,
                                      @NonNull TokenService tokenService,
                                      @NonNull AnalyticsService analyticsService,
                                      @NonNull Preferences preferences) {
        this.precommunitiesService = precommunitiesService;
        this.preusersService = preusersService;
        this.tokenService = tokenService;
        // analyticsService is a BasePresenter field, and the members injectors also set it.
        this.analyticsService = analyticsService;
        this.preferences = preferences;
    }

    // Convenience

    public String getDeviceId() {
        return preferences.getDeviceId();
    }

    public String getPrecommunityId() {
        return preferences.getPrecommunityId();
    }

    public String getPreuserId() {
        return preferences.getPreuserId();
    }

    // Getters

    public Flowable<Precommunity> getPrecommunity() {
        // Reads the stored id on every call, so after createPrecommunity saves an id, later calls
        // target that precommunity.
        return getPrecommunity(getPrecommunityId());
    }

    public Flowable<Precommunity> getPrecommunity(String identifier) {
        return precommunitiesService.getPrecommunity(identifier, getDeviceId());
    }

    public Flowable<Preuser> getPreuser() {
        // Sends the token getAccessToken returns at call time, together with the stored preuser
        // and device ids.
        return preusersService.getPreuser(getAccessToken(), getPreuserId(), getDeviceId());
    }

    // Setup

    @Override
    public void loadSession() {
        // Each load runs only when its id is stored, as its own subscription, and either failure
        // goes to view.onError.
        if (!TextUtils.isEmpty(getPrecommunityId())) {
            addDisposable(getPrecommunity().observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(view::onPrecommunityLoaded, view::onError));
        }

        if (!TextUtils.isEmpty(getPreuserId())) {
            addDisposable(getPreuser().observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(view::onPreuserLoaded, view::onError));
        }
    }


    // Preuser and Precommunity

    @Override
    public void createPreuser(Map<String, String> params) {
        // The parameters are nested under "preuser", as in createAPIMap's example.
        Map<String, String> apiParams = createAPIMap("preuser", params);

        addDisposable(preusersService.createPreuser(getAccessToken(), apiParams, getDeviceId())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(response -> {
                                  // The new id is saved before onSuccess, so the view's next step
                                  // can already load or update this preuser.
                                  preferences.setPreuserId(response.body().getId());
                                  view.onSuccess();
                              }, view::onError));
    }

    @Override
    public void updatePreuser(Map<String, String> params) {
        Map<String, String> apiParams = createAPIMap("preuser", params);

        // With no stored preuser id, nothing is sent and the view gets no callback.
        if (!TextUtils.isEmpty(getPreuserId())) {
            addDisposable(preusersService.updatePreuser(getAccessToken(), getPreuserId(), apiParams, getDeviceId())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(response -> {
                                      view.onSuccess();
                                  }, view::onError));
        }
    }


    @Override
    public void createPrecommunity(Map<String, String> params) {
        Map<String, String> apiParams = createAPIMap("precommunity", params);

        addDisposable(this.precommunitiesService.createPrecommunity(apiParams, getDeviceId())
                              .observeOn(AndroidSchedulers.mainThread())
                              .doOnNext(result -> {
                                  this.logEvent("micro_precommunity_created");
                                  IntegrationsManager.getInstance()
                                          .trackAttributionEvent(
                                                  IntegrationsManager.AttributionIntegration.Event.MICRO_CREATION,
                                                  new HashMap<>());
                              })
                              .subscribe(precommunity -> {
                                  this.preferences.setPrecommunityId(precommunity.getId());
                                  view.onSuccess();
                              }, view::onError));
    }

    @Override
    public void updatePrecommunity(Map<String, String> params) {
        Map<String, String> apiParams = createAPIMap("precommunity", params);

        if (!TextUtils.isEmpty(getPrecommunityId())) {
            addDisposable(this.precommunitiesService.updatePrecommunity(getPrecommunityId(), apiParams, getDeviceId())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(response -> {
                                      view.onSuccess();
                                  }, throwable -> {
                                      // A 404 means the stored precommunity no longer exists, so a
                                      // new one is created and its id replaces the stored one. Any
                                      // other error goes to the view.
                                      if (throwable instanceof HttpException && ((HttpException)throwable).code() == 404) {
                                          // Passes the raw params, because createPrecommunity
                                          // nests them under "precommunity" itself.
                                          createPrecommunity(params);
                                      } else {
                                          view.onError(throwable);
                                      }
                                  }));
        }
    }

    // Utility

    public Map<String, String> createAPIMap(String root, Map<String, String> params) {
        Map<String, String> apiParams = new HashMap<>();

        for (String key : params.keySet()) {
            // For example, root "preuser" and key "email" give "preuser[email]". Locale.US keeps
            // the formatting the same on every device locale, and an empty params map gives an
            // empty map.
            apiParams.put(String.format(Locale.US, "%s[%s]", root, key), params.get(key));
        }

        return apiParams;
    }

    // Getters

    public AccessToken getAccessToken() {
        // A token set explicitly wins over the root client token from tokenService.
        if (this.accessToken != null) {
            return this.accessToken;
        }

        return tokenService.getRootClientAccessToken();
    }
}
