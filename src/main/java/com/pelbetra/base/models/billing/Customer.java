/*
 * delinquentReason stays the raw string as sent, such as "past_due"; nothing here turns it into a
 * DelinquentReason value, so any mapping between the two happens elsewhere.
 */
package com.pelbetra.base.models.billing;

import com.pelbetra.base.models.Model;

/**
 * Billing account of a user or a community. A delinquent customer carries the reason, such as
 * "past_due".
 */
public class Customer extends Model {

    /**
     * The states the payment wall can show.
     */
    public enum DelinquentReason {
        COMMUNITY_PAST_DUE,
        USER_PAST_DUE,
        USER_RE_AUTH,
        TRIAL_ENDED,
        TRIAL_STARTED,
        MEMBERSHIP_PROMPT
    }

    private boolean delinquent;
    private String delinquentReason;

    public boolean isDelinquent() {
        return delinquent;
    }

    public String getDelinquentReason() {
        return delinquentReason;
    }
}
