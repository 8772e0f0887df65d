/*
 * Callback from the fullscreen media pages to their host activity; it passes on raw touch events
 * and the HUD state to apply.
 */
package com.pelbetra.base.listeners;

import android.view.MotionEvent;

import com.pelbetra.base.activities.FullscreenMediaActivity;

/**
 * Host of the fullscreen media pages: takes their touches and shows or hides its controls.
 */
public interface FullscreenMediaListener {

    void setTouches(MotionEvent event);

    void setStateForHUD(FullscreenMediaActivity.StateHUD state);
}
