/*
 * Supplies the CustomTransition values that screens apply when they open or close; each pairs an
 * animation for the screen that appears with one for the screen that leaves.
 */
package com.pelbetra.base.utils;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.ActivityTransitioner.CustomTransition;

/**
 * The shared enter and exit animations of activities that implement ActivityTransitioner.
 */
public final class ActivityTransitions {

    private ActivityTransitions() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * The new screen slides up while the one below fades.
     */
    public static CustomTransition slideUpEnter() {
        return new CustomTransition(R.anim.activity_slide_up, android.R.anim.fade_out);
    }

    /**
     * The closing screen slides down while the one below fades back in.
     */
    public static CustomTransition slideDownExit() {
        // Here the screen below is the one that appears, so it takes the fade-in as the first
        // resource.
        return new CustomTransition(android.R.anim.fade_in, R.anim.activity_slide_down);
    }

    /**
     * No animation on either side.
     */
    public static CustomTransition stay() {
        // Zero stands for no animation resource on either side.
        return new CustomTransition(0, 0);
    }
}
