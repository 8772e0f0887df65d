/*
 * Derives the typography of post text from whether it is a title, whether the post is text-only,
 * and how long the body is; line spacing is a fixed share of the chosen size.
 */
package com.pelbetra.base.utils;

import android.graphics.Typeface;
import android.support.annotation.Nullable;

/**
 * Text sizes for post titles and bodies. Bodies of text-only posts grow as the text gets
 * shorter; bodies shown beside media keep one size.
 */
public final class PostViewUtils {

    private static final float TITLE_SIZE_SP = 20f;
    private static final float MEDIA_BODY_SIZE_SP = 15f;
    private static final float SHORT_TEXT_SIZE_SP = 24f;
    private static final float MEDIUM_TEXT_SIZE_SP = 20f;
    private static final float LONG_TEXT_SIZE_SP = 16f;
    private static final int SHORT_TEXT_LENGTH = 80;
    private static final int MEDIUM_TEXT_LENGTH = 180;
    /**
     * Extra spacing between lines, as a share of the font size.
     */
    private static final float LINE_SPACING_RATIO = 0.2f;

    private PostViewUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Size in sp.
     */
    public static float getFontSize(boolean isTitle, boolean isTextType, @Nullable String text) {
        // Titles take their size first, even in text-only posts.
        if (isTitle) return TITLE_SIZE_SP;
        if (!isTextType) return MEDIA_BODY_SIZE_SP;

        // Null text counts as length 0 and gets the largest size.
        int length = text == null ? 0 : text.length();
        // The bounds are inclusive: 80 characters give 24sp, 81 to 180 give 20sp, and 181 or more
        // give 16sp.
        if (length <= SHORT_TEXT_LENGTH) return SHORT_TEXT_SIZE_SP;
        if (length <= MEDIUM_TEXT_LENGTH) return MEDIUM_TEXT_SIZE_SP;
        return LONG_TEXT_SIZE_SP;
    }

    /**
     * A Typeface style: bold for titles, normal for bodies.
     */
    public static int getFontWeight(boolean isTitle) {
        return isTitle ? Typeface.BOLD : Typeface.NORMAL;
    }

    /**
     * Extra pixels added to each line, growing with the font size.
     */
    public static float getLineHeight(boolean isTitle, boolean isTextType, @Nullable String text) {
        // The sp size is scaled by the display density: a short text-only body gives 24 × 0.2 =
        // 4.8, which becomes 10 pixels at density 2.
        return AndroidUtils.dpToPx(getFontSize(isTitle, isTextType, text) * LINE_SPACING_RATIO);
    }
}
