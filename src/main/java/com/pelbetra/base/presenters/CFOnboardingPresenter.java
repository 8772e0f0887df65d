/*
 * Drives the custom-fields step of onboarding on top of OnboardingMigrationPresenter, relying on
 * its access token, preuser, target community and migrate overloads. getCustomFields and
 * reloadCommunity fetch the community with the current access token and report to the view on the
 * main thread. save sends the entered values as preuser custom fields, tagged with a custom fields
 * version, and logs an analytics event. A 412 reply is logged as outdated and makes the view
 * reload the fields. migrate chooses the Facebook, Twitter or plain path from the flow data.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.CFOnboardingContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.FBTokenWrapper;
import com.pelbetra.base.models.TTTokenWrapper;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.HttpException;

public class CFOnboardingPresenter extends OnboardingMigrationPresenter<CFOnboardingContract.View> implements
        CFOnboardingContract.Presenter {

    /**
     * Passed to the superclass and also kept here, so that this class can call it directly.
     */
    private final CommunitiesService communitiesService;

    @Inject
    public CFOnboardingPresenter(@NonNull CommunitiesService communitiesService,
                                 @NonNull PrecommunitiesService precommunitiesService,
                                 @NonNull PreusersService preusersService,
                                 @NonNull Preferences preferences,
                                 @NonNull UsersService usersService,
                                 @NonNull AccountsService accountsService,
                                 @NonNull TokenService tokenService,
                                 @NonNull AuthService authService,
                                 @NonNull PushTokensService pushTokensService,
                                 @NonNull AnalyticsService analyticsService,
                                 @NonNull Config config) {
        super(communitiesService, precommunitiesService, preusersService, preferences, usersService, accountsService,
                tokenService, authService, pushTokensService, analyticsService, config);

        this.communitiesService = communitiesService;
    }

    /**
     * Only delegates; nothing is reset when a view attaches.
     */
    @Override
    public void onViewAttached(CFOnboardingContract.View view) {
        super.onViewAttached(view);
    }

    @Override
    public void getCustomFields() {
        addDisposable(communitiesService.getCommunityWithAuthorization(getAccessToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(community -> {
                    // The community's onboarding fields are shown together with the preuser's
                    // current values, which getUserCustomFields obtains by blocking.
                    view.onCustomFieldsLoaded(community.getOnboardingCustomFields(), getUserCustomFields());
                }, view::onError));
    }

    @Override
    public void reloadCommunity() {
        addDisposable(communitiesService.getCommunityWithAuthorization(getAccessToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(targetCommunity -> {
                    // A root community is added to the service, while any other becomes the
                    // inherited targetCommunity, whose version save later sends.
                    if (targetCommunity.isRoot()) {
                        communitiesService.addCommunity(targetCommunity);
                    } else {
                        this.targetCommunity = targetCommunity;
                    }

                    view.onCommunityReloaded(targetCommunity);
                }, view::onError));
    }

    @Override
    public void save(List<Pair<String, Object>> fields) {
        Map<String, Object> preuserData = new HashMap<>();
        Map<String, Object> analyticsProperties = new HashMap<>();
        Map<String, String> field;
        List<Map<String, String>> fields_ap = new ArrayList<>();

        // Each key is wrapped for the request body; for example ("city", "Lyon") becomes
        // "preuser[city]" -> "Lyon". Its analytics description is collected in the same order.
        if (ListUtils.notEmpty(fields)) {
            for (Pair<String, Object> item : fields) {
                preuserData.put(String.format("preuser[%s]", item.first), item.second);
                field = getFieldAnalyticsProperties(item.first);
                fields_ap.add(field);
            }
        }

        // With no fields there is nothing to send, so the view goes straight to success with no
        // request and no analytics event.
        if (preuserData.isEmpty()) {
            view.onSuccess();
            return;
        }

        analyticsProperties.put("field", fields_ap);
        // The version is taken from targetCommunity when one is set, and otherwise from the root
        // community.
        String version = targetCommunity != null ?
                targetCommunity.getCustomFieldsVersion() : getRootCommunity().getCustomFieldsVersion();

        addDisposable(preusersService.updatePreuserCustomFields(
                getAccessToken(),
                getPreuserId(),
                version,
                preuserData,
                getDeviceId())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(preuser -> {
                    // The event fires only after a successful update, and onSuccess does not wait
                    // for its result.
                    analyticsService.logEvent("cf_onboarding_save", analyticsProperties)
                            .subscribe();
                })
                .subscribe(preuser -> {
                    view.onSuccess();
                }, e -> {
                    // A 412 reply is logged as outdated and handled as changed fields rather than
                    // as an error; any other failure, including other HTTP codes, goes to onError.
                    if (e instanceof HttpException && ((HttpException) e).code() == 412) {
                        logEvent("cf_onboarding_outdated");
                        view.onCustomFieldsChanged();
                    } else {
                        view.onError(e);
                    }
                }));
    }

    @Override
    public void migrate(FlowParent model) {
        // The flow data is checked in order: a Facebook token, then a Twitter token, and otherwise
        // the string overload. Only the first option found is used.
        String flowKey = (String) model.getData("flow_key");
        String email = (String) model.getData("password");
        FBTokenWrapper facebookTokenWrapper = (FBTokenWrapper) model.getData("facebook");

        if (facebookTokenWrapper != null) {
            super.migrate(facebookTokenWrapper, flowKey);

            return;
        }

        TTTokenWrapper twitterTokenWrapper = (TTTokenWrapper) model.getData("twitter");

        if (twitterTokenWrapper != null) {
            super.migrate(twitterTokenWrapper, flowKey);

            return;
        }

        super.migrate(email, flowKey);
    }

    @Override
    public Community getRootCommunity() {
        return communitiesService.getRootCommunity();
    }

    /**
     * Blocks the calling thread until getPreuser emits its first value.
     */
    private Map<String, String> getUserCustomFields() {
        return getPreuser().blockingFirst().getCustomFields();
    }

    /**
     * Scans the root community's fields and stops at the first one whose store key matches,
     * returning a one-entry map from that field's id to its name. For example, store key "city" on
     * a field with id "12" and name "City" gives {"12"="City"}. With no match the map is empty,
     * and save still adds it to the list.
     */
    private Map<String, String> getFieldAnalyticsProperties(String storeKey) {
        Map<String, String> field = new HashMap<>();

        for (CustomField custom_field : getRootCommunity().getCustomFields()) {
            if (custom_field.getStoreKey().equals(storeKey)) {
                field.put(custom_field.getId(), custom_field.getName());
                break;
            }
        }
        return field;
    }
}
