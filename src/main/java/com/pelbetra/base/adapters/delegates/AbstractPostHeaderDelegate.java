/*
 * Abstract base for the post screen's header row, generic over the post type T. Besides binding,
 * subclasses must redraw the held header, toggle an empty state, run a radius animation and expose
 * the header's video player, so the screen can drive the header without rebinding the list.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;

import com.pelbetra.base.views.MediaControllable;

/**
 * Delegate for the header post of the post screen; it keeps its bound holder so the header can be
 * redrawn in place.
 */
public abstract class AbstractPostHeaderDelegate<T> extends AdapterDelegate<T> {

    public AbstractPostHeaderDelegate(Context context) {
        super(context);
    }

    /**
     * Redraws the bound header with the given post; false when no header is bound yet.
     */
    public abstract boolean updateHeaderView(T post);

    public abstract void drawEmptyState(boolean show);

    public abstract void drawRadiusAnimation(int radius);

    /**
     * The header's player, or null when the header shows no video.
     */
    public abstract MediaControllable getVideoHeader();
}
