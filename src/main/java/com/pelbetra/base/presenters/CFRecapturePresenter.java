/*
 * Drives a screen where the user fills in custom fields again. On attach it asks the users service
 * which fields need validating, refetches the community, keeps only the community's fields whose
 * store key is among the returned keys, and passes them to the view with the user's current
 * values. save sends the entered values together with the community's custom-fields version. An
 * HTTP 412 reply is reported to the view as the field set having changed, and reloadCommunity then
 * refetches the community. getCustomFields clears the community cache and blocks on every call,
 * including once per saved entry.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.CFRecaptureContract;
import com.pelbetra.base.modals.CustomFieldsModal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.HttpException;

public class CFRecapturePresenter extends BasePresenter<CFRecaptureContract.View> implements CFRecaptureContract.Presenter {

    private final CommunitiesService communitiesService;
    private final UsersService usersService;
    private final AnalyticsService analyticsService;

    @Inject
    public CFRecapturePresenter(@NonNull CommunitiesService communitiesService, @NonNull UsersService usersService, @NonNull AnalyticsService analyticsService) {
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(CFRecaptureContract.View view) {
        super.onViewAttached(view);
        // Only the key set of the validation map is used, so its values play no part in which
        // fields are shown.
        addDisposable(usersService.validateCustomFields().observeOn(Schedulers.io()).map(Map::keySet).map(ids -> {
            List<CustomField> customFields = new ArrayList<>();
            // getCustomFields blocks while it refetches the community, so the filtering runs on
            // a background thread before the result is observed on the main thread.
            for (CustomField customField : getCustomFields()) {
                // Fields whose store key is not among the validated keys are dropped. With keys
                // {a, c} and community fields with store keys a, b and c, only a and c reach the
                // view, in the community's order.
                if (ids.contains(customField.getStoreKey())) {
                    customFields.add(customField);
                }
            }
            return customFields;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(customFields -> {
            // getUserCustomFields blocks on the current user, and here it runs on the main thread.
            view.onCustomFieldsLoaded(customFields, getUserCustomFields());
        }, view::onError));
    }

    @Override
    public void save(List<Pair<String, Object>> customFields) {
        // The version is read before the request is built. The 412 branch below treats a rejection
        // of this version as the fields having changed.
        String version = getCommunity().getCustomFieldsVersion();
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> analyticsParams = new HashMap<>();
        List<Map<String, String>> fields = new ArrayList<>();
        if (ListUtils.notEmpty(customFields)) {
            for (Pair<String, Object> entry : customFields) {
                String key = entry.first;
                // A repeated key keeps its last value in params, but it still adds one analytics
                // entry per pair to fields.
                params.put(key, entry.second);
                // Each entry triggers getFieldAnalyticsProperties, which clears and blocks on a
                // fresh community fetch, so n entries cost n fetches on the calling thread.
                fields.add(getFieldAnalyticsProperties(key));
            }
        }
        // With nothing to send, the view is told the save is complete without a request or an
        // analytics event.
        if (params.isEmpty()) {
            view.onSaveComplete();
            return;
            }
        analyticsParams.put("field", fields);
        // On success the steps run in order on the main thread: log the save event, clear the
        // modal's cache, notify the view, then hand the updated user to User.stream. The analytics
        // subscription is not added to the presenter's disposables.
        addDisposable(usersService.updateUser(params, version).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(user -> analyticsService.logEvent("cf_recapture_save", analyticsParams).subscribe())
                .doOnNext(user -> CustomFieldsModal.cache.clear())
                .doOnNext(user -> view.onSaveComplete())
                .subscribe(User.stream, e -> {
            // Only an HTTP 412 counts as outdated fields. Every other failure, HTTP or not, goes
            // to onError.
            if (e instanceof HttpException && ((HttpException) e).code() == 412) {
                logEvent("cf_recapture_outdated");
                view.onCustomFieldsChanged();
            } else {
                view.onError(e);
            }
        }));
    }

    @Override
    public void reloadCommunity() {
        // The cache is cleared before fetchCommunity, the same order getCustomFields uses, and the
        // view is notified only after the fetch emits.
        communitiesService.clearCachedCommunity();
        addDisposable(communitiesService.fetchCommunity().observeOn(AndroidSchedulers.mainThread()).subscribe(__ -> view.onCommunityReloaded(), e -> view.onError(e)));
    }

    @Override
    public Community getCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    private List<CustomField> getCustomFields() {
        communitiesService.clearCachedCommunity();
        // blockingFirst holds the calling thread until the community's first emission arrives.
        return communitiesService.fetchCommunity().blockingFirst().getCustomFields();
    }

    private Map<String, String> getUserCustomFields() {
        return usersService.getCurrentUserBlocking().getCustomFields();
    }

    /**
     * Returns a one-entry map of field id to field name for the first community field whose store
     * key equals key. If no field matches, it returns an empty map, so unknown keys still add an
     * empty entry to the analytics list.
     */
    private Map<String, String> getFieldAnalyticsProperties(String key) {
        Map<String, String> fields = new HashMap<>();
        for (CustomField customField : getCustomFields()) {
            if (customField.getStoreKey().equals(key)) {
                fields.put(customField.getId(), customField.getName());
                return fields;
            }
        }
        return fields;
    }

}
