/*
 * Lists the users the signed-in user has blocked in a paged, pull-to-refresh list, and unblocks
 * one after a confirm dialog. onCreate binds the views, injects the presenter, wires the adapter
 * and listeners, attaches itself and asks for a first page with refresh set. The presenter answers
 * through onLoaded, onUnblocked or onError. Pull-to-refresh and scrolling to the end both arrive
 * at onLoaded, which clears the list only for a refresh, so later pages are appended.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.BlocksAdapter;
import com.pelbetra.base.contracts.BlocksContract;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;

/**
 * The users the current user has blocked; tapping one offers to unblock them.
 */
public class BlocksActivity extends InjectedActivity<BlocksContract.Presenter>
        implements BlocksContract.View, BlocksAdapter.Listener,
        SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerView.OnLoadMoreListener {

    @BindView(R.id.activity_blocks_swipe_refresh) protected SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.activity_blocks_zero_state_layout) protected ZeroStateLayout zeroStateLayout;

    protected BlocksAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an authorized user the rest of setup is skipped, so no views are bound and no
        // page is requested.
        if (!isAuthorized()) {
            return;
        }
        setContentView(R.layout.activity_blocks);
        ButterKnife.bind(this);
        getViewComponent().inject(this);

        // Built after injection because the adapter takes the presenter's cached community.
        adapter = new BlocksAdapter(this, presenter.getCachedCommunity());
        adapter.setListener(this);
        zeroStateLayout.setEmptyMessage(getString(R.string.activity_blocks_empty));
        zeroStateLayout.getRecyclerView().setAdapter(adapter);
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        swipeRefresh.setOnRefreshListener(this);

        // Attaching comes first so the presenter has a view to deliver the first page to.
        presenter.onViewAttached(this);
        presenter.loadMore(true);
    }

    @Override
    public void onLoaded(List<User> blocks, boolean refresh) {
        // For example, a refresh returning 3 users while 20 are shown leaves 3, while a
        // non-refresh page of 3 leaves 23.
        if (refresh) {
            adapter.clear();
        }
        adapter.addAll(blocks);
        // Both spinners are stopped, since either kind of load can end here.
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void onUnblocked(User user) {
        // The row is dropped locally and no reload follows, so unblocking the last user brings up
        // the empty message at once.
        adapter.remove(user);
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        super.onError(throwable);
        swipeRefresh.setRefreshing(false);
        // Stopping both spinners on failure keeps them from staying stuck, so the user can pull or
        // scroll again.
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
    }

    @Override
    public void onUserSelected(User user) {
        // The unblock request is sent only from the positive button, and the row goes away only
        // once onUnblocked arrives.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.activity_blocks_unblock_message, user.getName()))
                .setPositiveButton(R.string.menu_extension_unblock, (dialog, which) -> presenter.unblock(user))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        presenter.loadMore(true);
    }

    @Override
    public void onLoadMore() {
        zeroStateLayout.getRecyclerView().setLoadingMore(true);
        presenter.loadMore(false);
    }
}
