/*
 * Adapts LinearLayoutManager to EndlessLayoutManager by passing both calls straight to its own
 * visible-item lookups.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical list manager of EndlessRecyclerView.
 */
public class EndlessLinearLayoutManager extends LinearLayoutManager implements EndlessLayoutManager {

    public EndlessLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int findFirstVisiblePosition() {
        // Partly visible items count; with no items this returns RecyclerView.NO_POSITION, which
        // is -1.
        return findFirstVisibleItemPosition();
    }

    @Override
    public int findLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }
}
