/*
 * Model whose state is read through getState. stream is static, so one relay is shared by the
 * whole process, and any subscriber sees every request accepted into it, whichever screen passed
 * it in.
 */
package com.pelbetra.base.models;

import com.google.gson.annotations.SerializedName;
import com.jakewharton.rxrelay2.PublishRelay;

/**
 * A user's request to join a group and its state. The Gson names on State map the lower-case API
 * values; Room stores a State by its ordinal, so the order of the constants is fixed.
 */
public class GroupJoinRequest extends Model {
    /**
     * Process-wide relay of join requests made in this session.
     */
    public static final PublishRelay<GroupJoinRequest> stream = PublishRelay.create();

    /**
     * Gson maps "pending" to PENDING, "approved" to APPROVED and "denied" to DENIED; an unknown
     * string reads as a null state.
     */
    public enum State {
        @SerializedName("pending") PENDING,
        @SerializedName("approved") APPROVED,
        @SerializedName("denied") DENIED
    }

    private String userId;
    private State state;

    public String getUserId() {
        return userId;
    }

    public State getState() {
        return state;
    }
}
