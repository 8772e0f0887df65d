/*
 * Widens a view's tap target by installing a TouchDelegate on its parent, sized in dp and applied
 * after layout.
 */
package com.pelbetra.base.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class ViewUtils {

    private static final int TOUCH_EXTRA_DP = 12;

    private ViewUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Grows the view's tap area by 12dp on each side through a touch delegate on its parent, once
     * the parent has laid it out. A parent holds one delegate, so the last view set on it wins.
     */
    public static void expandTouchArea(Context context, View view) {
        expandTouchArea(context, view, TOUCH_EXTRA_DP, TOUCH_EXTRA_DP);
    }

    static void expandTouchArea(Context context, View view, int horizontalDp, int verticalDp) {
        // A view with no parent, or with a parent that is not a View, is left unchanged.
        if (!(view.getParent() instanceof View)) return;
        final View parent = (View) view.getParent();
        final float density = context.getResources().getDisplayMetrics().density;
        // Deferred to the parent's message queue so the hit rect is read after layout; the rect is
        // in the parent's coordinates.
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            int horizontal = Math.round(horizontalDp * density);
            int vertical = Math.round(verticalDp * density);
            // At density 3, 12dp is 36px, so a 48px-wide view gets a 120px-wide target.
            rect.left -= horizontal;
            rect.right += horizontal;
            rect.top -= vertical;
            rect.bottom += vertical;
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }
}
