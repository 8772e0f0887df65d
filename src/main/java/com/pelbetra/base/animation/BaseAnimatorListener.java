/*
 * Gives Animator.AnimatorListener an empty body for all four callbacks, so subclasses override
 * only the events they handle.
 */
package com.pelbetra.base.animation;

import android.animation.Animator;

/**
 * An animator listener with empty callbacks, so a listener overrides only the events it needs.
 */
public class BaseAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
