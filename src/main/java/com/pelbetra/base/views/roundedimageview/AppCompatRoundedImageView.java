/*
 * Rebuilds a clip path whenever the size changes and applies it around the image's normal drawing
 * in onDraw.
 */
package com.pelbetra.base.views.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view whose content is clipped to a circle when it is square (an avatar, a ring); other
 * shapes, such as a cover band, are drawn whole.
 */
public class AppCompatRoundedImageView extends AppCompatImageView {

    /**
     * One path is reused across draws and is reset on each size change.
     */
    private final Path clip = new Path();

    public AppCompatRoundedImageView(Context context) {
        this(context, null);
    }

    public AppCompatRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCompatRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        // A 96×96 view gets a circle 96 across, while a 720×240 view gets a full rectangle that
        // clips nothing.
        if (w == h) {
            clip.addOval(new RectF(0, 0, w, h), Path.Direction.CW);
        } else {
            clip.addRect(new RectF(0, 0, w, h), Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restoreToCount confine the clip to this view's own drawing; without the
        // restore, later drawing on the canvas would stay clipped.
        int save = canvas.save();
        canvas.clipPath(clip);
        // Only what onDraw paints is clipped; the background is drawn before onDraw and the
        // foreground after it, so neither is rounded.
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
