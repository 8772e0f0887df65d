/*
 * Builds solid rounded-rectangle GradientDrawables from a dp radius and a colour.
 */
package com.pelbetra.base.utils;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;

public final class DrawableUtils {

    private DrawableUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * A filled rectangle with rounded corners; the radius is in dp.
     */
    public static GradientDrawable getShape(int cornerRadiusDp, @ColorInt int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Converted with the system density, so 8dp at density 3 gives a 24px radius.
        shape.setCornerRadius(AndroidUtils.dpToPx(cornerRadiusDp));
        shape.setColor(color);
        return shape;
    }
}
