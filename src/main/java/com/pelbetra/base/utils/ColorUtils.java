/*
 * Judges and adjusts ARGB colour ints: a luminance test picks a readable text colour, brightness
 * is scaled in HSV, and the alpha byte is swapped by bit masking.
 */
package com.pelbetra.base.utils;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;

public final class ColorUtils {

    private ColorUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Dark means a relative luminance below one half.
     */
    public static boolean isColorDark(@ColorInt int color) {
        // Alpha is forced opaque so only the RGB channels decide; mid grey 0x808080 has a
        // luminance of about 0.22 and counts as dark.
        return android.support.v4.graphics.ColorUtils.calculateLuminance(color | 0xFF000000) < 0.5;
    }

    /**
     * White text on dark backgrounds and black text on light ones.
     */
    @ColorInt
    public static int getTextColorForBackground(@ColorInt int backgroundColor) {
        return isColorDark(backgroundColor) ? Color.WHITE : Color.BLACK;
    }

    /**
     * Multiplies the colour's brightness by the factor, so 0.5 gives half as bright; alpha is kept.
     */
    @ColorInt
    public static int darkenColor(@ColorInt int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The product is clamped to 0..1: factor 0.5 on brightness 0.8 gives 0.4, while factor 2
        // on 0.8 stops at 1.
        hsv[2] = Math.max(0f, Math.min(1f, hsv[2] * factor));
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Replaces the alpha with the given value from 0 to 255.
     */
    @ColorInt
    public static int setAlphaComponent(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Masking clears the old alpha before the new one is shifted in: alpha 0x80 on 0xFF336699
        // gives 0x80336699.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
