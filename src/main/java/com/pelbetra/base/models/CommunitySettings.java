/*
 * Holds the raw direct-messaging setting string and maps it to an enum, falling back to EVERYONE
 * when the string is empty or unrecognised.
 */
package com.pelbetra.base.models;

import androidx.annotation.Nullable;

import com.pelbetra.base.utils.TextUtils;

public class CommunitySettings {
    private String directMessagingModel = "";

    public String getDirectMessagingModelRaw() {
        return this.directMessagingModel;
    }

    public void setDirectMessagingModel(String model) {
        this.directMessagingModel = model;
    }

    /**
     * For example, "followers" maps to FOLLOWERS, while "" or an unknown value such as "admins"
     * falls back to EVERYONE, so the result is never null.
     */
    public DirectMessagingModel getDirectMessagingModel() {
        DirectMessagingModel model = DirectMessagingModel.fromString(getDirectMessagingModelRaw());

        if (model == null) {
            return DirectMessagingModel.EVERYONE;
        }

        return model;
    }

    public enum DirectMessagingModel {
        FOLLOWERS("followers"),
        EVERYONE("everyone");

        private String value;
        DirectMessagingModel(String value) {
            this.value = value;
        }

        @Nullable
        public static DirectMessagingModel fromString(@Nullable String value) {
            // Matches against toString(), which returns the wire value, so the comparison is exact
            // and case-sensitive.
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            for (DirectMessagingModel model : values()) {
                if (value.equals(model.toString())) {
                    return model;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
