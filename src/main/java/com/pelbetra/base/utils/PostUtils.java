/*
 * Shared interaction helpers for posts: a wider tap area for the like count and the haptic bounce
 * played on a like.
 */
package com.pelbetra.base.utils;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.View;

public final class PostUtils {

    private static final float LIKE_SCALE = 1.3f;
    private static final long LIKE_DURATION_MS = 120;

    private PostUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * The like count sits beside its icon, so its tap area grows sideways more than up and down.
     */
    public static void expandLikesCountTouchArea(Context context, View likesCount) {
        // Adds 20dp left and right and 12dp above and below, through ViewUtils' touch delegate on
        // the parent.
        ViewUtils.expandTouchArea(context, likesCount, 20, 12);
    }

    /**
     * The shared like feedback: a short haptic tick and a bounce of the tapped view.
     */
    public static void like(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        // Cancelling drops the running bounce and its pending shrink, so a fast second tap grows
        // again from the current scale, and the new end action still returns it to 1; a full
        // bounce takes 240ms.
        view.animate().cancel();
        view.animate()
                .scaleX(LIKE_SCALE)
                .scaleY(LIKE_SCALE)
                .setDuration(LIKE_DURATION_MS)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(LIKE_DURATION_MS))
                .start();
    }
}
