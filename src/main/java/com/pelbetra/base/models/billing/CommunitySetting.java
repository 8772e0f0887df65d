/*
 * defaultUserPlan stays null when the data leaves it out, so reading its trial length needs a null
 * check first; trialPeriodDays is 0 when unset.
 */
package com.pelbetra.base.models.billing;

/**
 * Billing settings of a community: whether members pay themselves, and the plan they start on.
 */
public class CommunitySetting {
    private boolean payByUser;
    private Plan defaultUserPlan;

    public boolean isPayByUser() {
        return payByUser;
    }

    public Plan getDefaultUserPlan() {
        return defaultUserPlan;
    }

    /**
     * Static nested class, so a Plan can be built on its own without an enclosing
     * CommunitySetting.
     */
    public static class Plan {
        private int trialPeriodDays;

        public int getTrialPeriodDays() {
            return trialPeriodDays;
        }
    }
}
