/*
 * Gson target for a response whose "activities" array fills the list; if the key is absent, the
 * field stays null.
 */
package com.pelbetra.base.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelbetra.base.models.UserActivityGroup;

import java.util.List;

/**
 * The page of a user's activity groups, wrapped under "activities".
 */
public class ActivityArrayResponse {
    @SerializedName("activities")
    public List<UserActivityGroup> activities;
}
