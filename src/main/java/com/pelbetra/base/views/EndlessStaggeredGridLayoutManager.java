/*
 * Adapts StaggeredGridLayoutManager to EndlessLayoutManager by reducing its per-span visible
 * positions to single values.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class EndlessStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements EndlessLayoutManager {

    public EndlessStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public EndlessStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public int findFirstVisiblePosition() {
        // Takes the first span's first visible position, which need not be the smallest across
        // spans.
        return findFirstVisibleItemPositions(null)[0];
    }

    @Override
    public int findLastVisiblePosition() {
        // Returns the largest last visible position across all spans.
        int last = -1;
        for (int position : findLastVisibleItemPositions(null)) {
            // With spans at 7, 9 and 8 the result is 9; starting from -1 keeps it -1 if no span
            // reports a row.
            last = Math.max(last, position);
        }
        return last;
    }
}
