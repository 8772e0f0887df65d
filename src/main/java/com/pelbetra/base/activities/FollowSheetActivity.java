/*
 * Shows a paged list of one user's followers, or of the users they follow. onCreate builds the
 * adapter with the community and attaches with the user id and type. The presenter then calls
 * onUserLoaded, which sets the title and only then turns on load-more. Pages arrive through
 * onLoaded and are appended. Follow taps go to the presenter, which sends the changed user back
 * through onUserChanged.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.FollowSheetAdapter;
import com.pelbetra.base.contracts.FollowSheetContract;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;

/**
 * Lists a user's followers or the users they follow, by the "followers" or "following" type
 * extra; each row can be opened or followed.
 */
public class FollowSheetActivity extends InjectedActivity<FollowSheetContract.Presenter>
        implements FollowSheetContract.View, FollowSheetAdapter.Listener, EndlessRecyclerView.OnLoadMoreListener {

    public static final String EXTRA_USER_ID = "FollowSheetActivity.extra_user_id";
    public static final String EXTRA_TYPE = "FollowSheetActivity.extra_type";

    protected TextView title;
    protected ZeroStateLayout zeroStateLayout;
    protected FollowSheetAdapter adapter;

    /**
     * Any value other than "followers", including null, gets the following title.
     */
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAuthorized()) {
            return;
        }
        setContentView(R.layout.activity_follow_sheet);
        title = findViewById(R.id.activity_follow_sheet_title);
        zeroStateLayout = findViewById(R.id.activity_follow_sheet_zero_state_layout);
        getViewComponent().inject(this);

        type = getIntent().getStringExtra(EXTRA_TYPE);
        adapter = new FollowSheetAdapter(this, presenter.getCommunity());
        adapter.setListener(this);
        zeroStateLayout.getRecyclerView().setAdapter(adapter);
        // Pages are asked for only once the user is loaded, since the presenter pages by user.
        presenter.onViewAttached(this, getIntent().getStringExtra(EXTRA_USER_ID), type);
    }

    @Override
    public void onUserLoaded(User user) {
        // The title resource takes the loaded user's name as its format argument.
        title.setText(getString("followers".equals(type)
                ? R.string.activity_follow_sheet_followers : R.string.activity_follow_sheet_following,
                user.getName()));
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    }

    @Override
    public void onLoaded(List<User> users) {
        // Pages are only appended; there is no refresh path that clears the list.
        adapter.addAll(users);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void onUserChanged(User user) {
        // The adapter replaces the matching row, so a follow change shows without a reload.
        adapter.update(user);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        super.onError(throwable);
        // The spinner is stopped so the next scroll can ask again.
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        zeroStateLayout.getRecyclerView().setLoadingMore(true);
        presenter.loadMore();
    }

    @Override
    public void onUserSelected(User user) {
        // Opens the selected user's profile.
        startActivity(IntentFactory.user(this, user.id));
    }

    @Override
    public void onFollowChange(User user) {
        presenter.followChange(user);
    }
}
