/*
 * Registers a global layout listener in the constructor, so on every layout pass it compares the
 * window's visible frame with the root height. The listener is called only when the shown state
 * flips.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that reports when the soft keyboard opens or closes over its window.
 */
public class KeyboardRelativeLayout extends RelativeLayout {

    /**
     * Share of the screen height the window must lose before the keyboard counts as shown.
     */
    private static final float KEYBOARD_MIN_SHARE = 0.15f;

    private Listener listener;
    /**
     * Starts false, so layout passes while the keyboard is closed report nothing.
     */
    private boolean keyboardShown;

    public KeyboardRelativeLayout(Context context) {
        this(context, null);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(this::checkKeyboard);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void checkKeyboard() {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int screenHeight = getRootView().getHeight();
        // With a 1920px root and a visible bottom of 1100, the gap is 820, which is more than 288
        // (1920 × 0.15), so the keyboard counts as shown; a 100px navigation gap stays below 288.
        boolean shown = screenHeight - visible.bottom > screenHeight * KEYBOARD_MIN_SHARE;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            // keyboardShown is updated even when no listener is set, so a listener added later
            // hears only the next flip.
            if (listener != null) {
                listener.onKeyboardChanged(shown);
            }
        }
    }

    public interface Listener {
        void onKeyboardChanged(boolean shown);
    }
}
