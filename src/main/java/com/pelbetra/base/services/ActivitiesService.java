/*
 * Forwards single-activity, list and batch-action requests to ActivitiesApi and returns its
 * Observables unchanged.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.network.apis.ActivitiesApi;

import io.reactivex.Observable;

import java.util.List;

public class ActivitiesService {
    private final ActivitiesApi activitiesApi;

    public ActivitiesService(@NonNull ActivitiesApi activitiesApi) {
        this.activitiesApi = activitiesApi;
    }

    public Observable<ActivityGroup> getActivity(String id) {
        return activitiesApi.getActivity(id);
    }

    public Observable<List<ActivityGroup>> getActivities(String groupId, String groupbyId) {
        return activitiesApi.getActivities(groupId, groupbyId);
    }

    /**
     * The three lists go to the API exactly as given; no pairing or length check is done here.
     */
    public Observable<List<ActivityGroup>> activitiesBatchAction(List<String> activityGroupIds, List<String> message, List<String> actionType) {
        return activitiesApi.activitiesBatchAction(activityGroupIds, message, actionType);
    }
}
