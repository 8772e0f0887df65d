/*
 * The constructor installs an EndlessLinearLayoutManager and a ScrollListener. On each scroll, the
 * listener asks the OnLoadMoreListener for more items when the last visible row nears the end,
 * unless the loading flag is set. It also tells the OnPositionListener when the offset is zero.
 * smoothToTop brings the list back to the top, jumping first when far down.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that starts with an EndlessLinearLayoutManager and reports load-more and scrolled-to-top events.
 */
public class EndlessRecyclerView extends RecyclerView {
    private static final int THRESHOLD_LOAD_MORE = 10;
    private static final int THRESHOLD_SMOOTH_SCROLL_JUMP = 5;


    private OnPositionListener onScrollPositionListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean isLoadingMore;
    private int scrollState;


    public EndlessRecyclerView(Context context) {
        this(context, null);
    }

    public EndlessRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public EndlessRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        super.setLayoutManager(new EndlessLinearLayoutManager(context));
        addOnScrollListener(new ScrollListener());
    }


    /**
     * The load-more and top checks in ScrollListener run only when this is true, so a plain
     * manager set later turns them off.
     */
    public boolean hasEndlessLayoutManager() {
        return getLayoutManager() instanceof EndlessLayoutManager;
    }


    public EndlessLayoutManager getEndlessLayoutManager() {
        return (EndlessLayoutManager) getLayoutManager();
    }


    @Override
    public void setLayoutManager(LayoutManager manager) {
        super.setLayoutManager(manager);
    }


    public void setOnLoadMoreListener(OnLoadMoreListener listener) { onLoadMoreListener = listener; }

    public OnLoadMoreListener getOnLoadMoreListener() { return onLoadMoreListener; }


    /**
     * While true, ScrollListener makes no onLoadMore calls, so it should stay set until the
     * requested page has arrived.
     */
    public void setLoadingMore(boolean isLoadingMore) { this.isLoadingMore = isLoadingMore; }

    public boolean isLoadingMore() { return isLoadingMore; }


    public void setOnPositionListener(OnPositionListener listener) { onScrollPositionListener = listener; }

    public OnPositionListener getOnPositionListener() { return onScrollPositionListener; }


    public void setScrollState(int state) { this.scrollState = state; }

    /**
     * Returns the state last copied in by ScrollListener, not the state RecyclerView tracks
     * itself.
     */
    @Override
    public int getScrollState() { return scrollState; }


    public void smoothToTop() {
        // Already at the top: only the listener is told, and no scroll happens.
        if (computeVerticalScrollOffset() == 0) {
            if (getOnPositionListener() != null) {
                getOnPositionListener().onScrolledToTop();
            }
        } else if (getAdapter() != null) {
            int itemCount = getAdapter().getItemCount();
            // Does nothing on an empty adapter or while a smooth scroll is already running.
            if (itemCount > 0 && !getLayoutManager().isSmoothScrolling()) {
                // For example, with 50 items and row 30 first visible, the list jumps to row 5 and
                // then smooth scrolls only five rows.
                if (itemCount > THRESHOLD_SMOOTH_SCROLL_JUMP && hasEndlessLayoutManager() && getEndlessLayoutManager().findFirstVisiblePosition() > THRESHOLD_SMOOTH_SCROLL_JUMP) {
                    // Jump close to the top first, then smooth scroll the rest of the way
                    scrollToPosition(THRESHOLD_SMOOTH_SCROLL_JUMP);
                }
                smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Replaces any earlier position listener before scrolling.
     */
    public void smoothToTop(OnPositionListener listener) {
        setOnPositionListener(listener);
        smoothToTop();
    }


    public static class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if ( recyclerView instanceof EndlessRecyclerView ) {
                ((EndlessRecyclerView) recyclerView).setScrollState(newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if ( recyclerView instanceof EndlessRecyclerView) {
                final EndlessRecyclerView EndlessRecyclerView = (EndlessRecyclerView) recyclerView;

                if (EndlessRecyclerView.hasEndlessLayoutManager()) {
                    EndlessLayoutManager layoutManager = EndlessRecyclerView.getEndlessLayoutManager();
                    int totalItemCount = recyclerView.getAdapter().getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisiblePosition();

                    if (EndlessRecyclerView.getOnLoadMoreListener() != null && !EndlessRecyclerView.isLoadingMore()) {
                        // The trigger point is the later of half the list and ten rows from its
                        // end: 30 items give max(15, 20) = 20, and 12 items give max(6, 2) = 6.
                        int thresholdIndex = Math.max(totalItemCount / 2, totalItemCount - THRESHOLD_LOAD_MORE);
                        // Only downward scrolls past that row fire, so scrolling back up never
                        // asks for more.
                        if (lastVisibleItem > thresholdIndex && dy > 0) {
                            EndlessRecyclerView.getOnLoadMoreListener().onLoadMore();
                        }
                    }

                    if (EndlessRecyclerView.getOnPositionListener() != null) {
                        // Fires on every scroll event while the offset is zero, so it can repeat.
                        if (recyclerView.computeVerticalScrollOffset() == 0) {
                            EndlessRecyclerView.getOnPositionListener().onScrolledToTop();
                        }
                    }
                }
            }
        }
    }

    public interface OnPositionListener {
        void onScrolledToTop();
    }


    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
