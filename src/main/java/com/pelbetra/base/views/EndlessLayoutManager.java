/*
 * Gives the visible range as first and last adapter positions.
 */
package com.pelbetra.base.views;

/**
 * A layout manager that tells EndlessRecyclerView which adapter positions are on screen.
 */
public interface EndlessLayoutManager {

    int findFirstVisiblePosition();

    int findLastVisiblePosition();
}
