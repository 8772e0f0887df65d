/*
 * Shows the activity feed as a pull-to-refresh, endlessly scrolling list and turns row
 * interactions into presenter calls. onCreateView binds views, injects and attaches the presenter,
 * then builds the adapter, recycler and swipe-to-delete helper in that order, because the last two
 * use the adapter. The presenter answers through the ActivityContract.View callbacks. Loads and
 * failures update the adapter and zero-state view, while the onUpdatedActivity callbacks open a
 * screen for the group's first activity and log an "activity_viewed" event. Paging passes the
 * adapter's smallest id as the cursor.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ActivityAdapter;
import com.pelbetra.base.adapters.delegates.AbstractActivityDelegate;
import com.pelbetra.base.contracts.ActivityContract;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.ZeroStateLayout;
import com.pelbetra.base.views.touchhelpers.SwipeTouchCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityFragment extends InjectedFragment<ActivityContract.Presenter> implements ActivityContract.View,
        EndlessRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        AbstractActivityDelegate.OnActivityInteractionListener {

    @BindView(R.id.fragment_activity_swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.fragment_activity_zero_state_layout)
    protected ZeroStateLayout zeroStateLayout;

    /**
     * Assigned in onCreateView and null before then; setUserVisibleHint relies on that null to
     * tell whether the view exists yet.
     */
    protected ActivityAdapter activityAdapter;

    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity, container, false);

        // Binding and injection must come first: presenter is null until inject runs, and
        // setUpAdapter and setUpTouchHelper both read presenter.getCachedCommunity().
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);

        presenter.onViewAttached(this);

        //Set up components
        setUpAdapter();
        setUpRecycler();
        setUpTouchHelper();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //Reload whenever this tab becomes visible once the view has been set up
        if (isVisibleToUser && presenter != null
                && activityAdapter != null) {
            // Visibility can change before onCreateView runs, so the null checks delay the reload
            // until both presenter and adapter exist; once they do, each visible transition
            // reloads from the start with refresh true.
            presenter.getActivity(null, null, true);
        }
    }

    /**
     * onRefresh passes a null id and onLoadMore passes the adapter's smallest id; the refresh flag
     * also drives the spinner.
     */
    public void getContent(String id, boolean refresh) {
        swipeRefresh.setRefreshing(refresh);
        presenter.getActivity(id, null, refresh);
    }

    @Override
    public void onActivityLoaded(List<ActivityGroup> activityResponse, boolean refresh) {
        // A refresh scrolls back to the top and stops the spinner; a page load leaves the scroll
        // position unchanged.
        if(refresh) {
            zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
            swipeRefresh.setRefreshing(false);
        }

        activityAdapter.setData(activityResponse, refresh);

        // Loading-more is cleared after every load, and the zero-state layout decides whether to
        // show its empty view.
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void onActivityFailed(@NonNull Throwable error) {
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);


        // If the zero-state layout shows its own error view, the generic onError is skipped;
        // otherwise onError reports the error and stops the spinner again.
        if(!zeroStateLayout.drawErrorIfApplicable()) {
            onError(error);
        }
    }

    @Override
    public void onUpdatedActivity(@NonNull List<ActivityGroup> activityGroups, boolean refresh) {
        activityAdapter.updateData(activityGroups, refresh);
    }


    @Override
    public void onUpdatedActivityProfile(@NonNull ActivityGroup activityGroup) {
        // Only the group's first activity decides the target. If its owner is not a User nothing
        // opens, but the view is still logged.
        if(getContext() != null && activityGroup.latestActivities.get(0).owner instanceof User) {
                User profile = (User)activityGroup.latestActivities.get(0).owner;
                startActivity(IntentFactory.user(getContext(), profile.getId()));
        }

        logActivity(activityGroup.key);
    }

    @Override
    public void onUpdatedActivityPost(@NonNull ActivityGroup activityGroup, boolean praise) {
        if(getContext() != null && activityGroup.latestActivities.get(0).recipient instanceof Post) {
                Post post = (Post)activityGroup.latestActivities.get(0).recipient;
                // When TextUtils.isEmpty reports the ancestry empty, the post's own id is used;
                // otherwise the first slash-separated segment is used, so ancestry "a1/b2" routes
                // to "a1".
                final String routeParam = TextUtils.isEmpty(post.ancestry) ? post.id : post.ancestry.split("/")[0];
                startActivity(IntentFactory.posts(getContext(), routeParam, praise));
        }

        logActivity(activityGroup.key);
    }

    @Override
    public void onUpdatedActivityComment(@NonNull ActivityGroup activityGroup, boolean praise) {
        if(getContext() != null) {
            // The trackable post is checked first and the recipient is the fallback; in both cases
            // a reply routes by its parentId and any other post by its own id.
            if(activityGroup.latestActivities.get(0).trackable instanceof Post){
                Post post = (Post)activityGroup.latestActivities.get(0).trackable;
                final String routeParam = post.isReply() ? post.parentId : post.id;
                startActivity(IntentFactory.comments(getContext(), routeParam, praise));
            } else if(activityGroup.latestActivities.get(0).recipient instanceof Post){
                Post post = (Post)activityGroup.latestActivities.get(0).recipient;
                final String routeParam = post.isReply() ? post.parentId : post.id;
                startActivity(IntentFactory.comments(getContext(), routeParam, praise));
            }
        }

        logActivity(activityGroup.key);
    }

    @Override
    public void onUpdatedActivityReply(@NonNull ActivityGroup activityGroup, boolean praise) {
        if(getContext() != null) {
            if(activityGroup.latestActivities.get(0).recipient instanceof Post){
                Post post = (Post)activityGroup.latestActivities.get(0).recipient;
                // Here the whole Post object is passed, not an id as in the routes above.
                startActivity(IntentFactory.posts(getContext(), post, praise));
            }
        }

        logActivity(activityGroup.key);
    }

    @Override
    public void onError(@NonNull Throwable error) {
        super.onError(error);

        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh restarts from no cursor.
        getContent(null, true);
    }

    @Override
    public void onLoadMore() {
        // The request goes out first, then the list is marked as loading more; onActivityLoaded or
        // onActivityFailed clears that flag.
        getContent(activityAdapter.getMinId(), false);
        zeroStateLayout.getRecyclerView().setLoadingMore(true);
    }

    @Override
    public void actionActivityFollow(ActivityGroup activity) {
        //take from item
        if(activity.latestActivities.get(0).owner instanceof User){
            // Follow needs a User owner on the first activity; any other owner type makes the
            // action do nothing.
            User owner = (User)activity.latestActivities.get(0).owner;
            presenter.performFollow(activity.getId(), owner);
        }
    }

    @Override
    public void actionActivityDelete(ActivityGroup activity) {
        // Single-item actions wrap the group in a one-element list because the presenter's delete
        // and read calls take lists.
        presenter.deleteActivities(Collections.singletonList(activity));
    }

    @Override
    public void actionActivityRead(ActivityGroup activity, boolean markRead) {
        presenter.readActivities(Collections.singletonList(activity), markRead);
    }

    @Override
    public void actionActivityProfile(ActivityGroup activity) {
        presenter.performLoadProfile(activity);
    }

    @Override
    public void actionActivityLike(ActivityGroup activity) {
        // Like only applies when the first activity's trackable is a Post; otherwise nothing is
        // sent.
        if(activity.latestActivities.get(0).trackable instanceof Post) {
            presenter.performLike(activity.getId(), (Post) activity.latestActivities.get(0).trackable);
        }
    }

    @Override
    public void actionActivityPost(ActivityGroup activity, boolean praise) {
        presenter.performLoadPost(activity, praise);
    }

    @Override
    public void actionActivityComment(ActivityGroup activity, boolean praise) {
        presenter.performLoadComment(activity, praise);
    }

    @Override
    public void actionActivityReply(ActivityGroup activity, boolean praise) {
        presenter.performLoadReply(activity, praise);
    }


    private void setUpAdapter() {
        activityAdapter = new ActivityAdapter(getContext(), presenter.getCachedCommunity(), this);
    }

    private void setUpRecycler() {
        if(getContext() != null) {
            swipeRefresh.setOnRefreshListener(this);

            zeroStateLayout.getRecyclerView().setAdapter(activityAdapter);
            zeroStateLayout.getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
            zeroStateLayout.setShimmerConfigurations(1, 8, 2, 0, 100, 150);
            // The list starts in the initial-loading state until the first load or failure
            // arrives.
            zeroStateLayout.setState(ZeroStateLayout.State.INITIAL_LOADING);
        }
    }

    private void setUpTouchHelper() {
        if(getContext() != null) {
            SwipeTouchCallback swipeTouchCallback = new SwipeTouchCallback(getContext(),
                    presenter.getCachedCommunity().getAccentColor(),
                    R.drawable.ic_trash,
                    (position) ->  {
                        // The swiped position is resolved to a group through the adapter and
                        // deleted by the same presenter call the menu's delete uses.
                        ActivityGroup activity = activityAdapter.getItem(position);
                        presenter.deleteActivities(Collections.singletonList(activity));
                    });

            new ItemTouchHelper(swipeTouchCallback).attachToRecyclerView(zeroStateLayout.getRecyclerView());
        }
    }

    /**
     * Records an "activity_viewed" event with the group's key stored under "type".
     */
    private void logActivity(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);

        presenter.logEvent("activity_viewed", params);
    }
}
