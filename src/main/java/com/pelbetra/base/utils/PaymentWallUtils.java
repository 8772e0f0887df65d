/*
 * Decides from the cached user's membership status whether the payment wall should block the app.
 */
package com.pelbetra.base.utils;

import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.models.User;

public class PaymentWallUtils {

    private PaymentWallUtils() {
        throw new AssertionError("No instances!");
    }

    public static boolean shouldShowPaymentWall(AppComponent appComponent) {

        User user = appComponent.usersService().getCachedUser();

        // With no cached user the wall is not shown.
        if (user == null) return false;

        switch (user.getCommunityMembershipStatus()) {
            case "payment_issue":
            case "reauthorize_payment":
            case "trial_prompt":
            case "membership_prompt":
            case "trial_ended":
                return true;
            case "trial_in_progress":
            case "not_applicable":
                return false;
            default:
                // Any other status falls back to permissions: the wall shows when the user cannot
                // READ "app".
                return !appComponent.ability().can(user, Ability.Action.READ, "app");
        }
    }
}
