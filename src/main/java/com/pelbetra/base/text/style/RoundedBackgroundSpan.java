/*
 * ReplacementSpan that draws its text on a rounded background. Layout calls getSize to reserve the
 * pill's width, then draw paints the rectangle and the text inside it; both use the same padding,
 * so the text fits.
 */
package com.pelbetra.base.text.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

import com.pelbetra.base.utils.AndroidUtils;

/**
 * Draws the spanned text in its own colour on a rounded pill of the background colour, with a
 * little padding on each side.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private static final int CORNER_RADIUS_DP = 4;
    private static final int PADDING_DP = 4;

    @ColorInt private final int backgroundColor;
    @ColorInt private final int textColor;

    public RoundedBackgroundSpan(@ColorInt int backgroundColor, @ColorInt int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the line height stays that of the text. Example: if dpToPx gave
        // 12, text measuring 40.4 px would take 40 + 24 = 64 px.
        return Math.round(paint.measureText(text, start, end)) + 2 * AndroidUtils.dpToPx(PADDING_DP);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        int padding = AndroidUtils.dpToPx(PADDING_DP);
        float width = paint.measureText(text, start, end);
        // The rectangle spans the whole line from top to bottom, and its width is the unrounded
        // text width plus both paddings.
        RectF rect = new RectF(x, top, x + width + 2 * padding, bottom);

        // The paint is shared with the rest of the text, so its colour is saved here and put back
        // after drawing.
        int originalColor = paint.getColor();
        paint.setColor(backgroundColor);
        float radius = AndroidUtils.dpToPx(CORNER_RADIUS_DP);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setColor(textColor);
        // Drawn on the baseline y, shifted right by the padding so it sits inside the pill.
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(originalColor);
    }
}
