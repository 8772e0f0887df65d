/*
 * Shows group search results in a paged list. onCreateView binds the layout, injects the
 * presenter, registers this fragment as the presenter's view and then builds the adapter.
 * searchStream stores the term and asks the presenter for results, which come back through
 * drawSearch or drawSearchError. Reaching the end of the list calls onLoadMore, which repeats the
 * stored term with more set to true. Tapping a group opens it and logs an open event.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupSearchAdapter;
import com.pelbetra.base.contracts.SearchGroupContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGroupFragment extends BaseSearchFragment<SearchGroupContract.Presenter, Group>
        implements SearchGroupContract.View, GroupSearchAdapter.Listener
{
    public static SearchGroupFragment newInstance() {
        return new SearchGroupFragment();
    }

    @BindView(R.id.fragment_search_zero_state_layout)
    protected ZeroStateLayout zeroStateLayout;
    protected GroupSearchAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(SearchGroupFragment.this, view);
        // presenter is only set by this inject call, so it must run before onViewAttached and
        // setUpRecyclerView, both of which use it.
        getViewComponent().inject(SearchGroupFragment.this);

        presenter.onViewAttached(SearchGroupFragment.this);
        setUpRecyclerView();

        return view;
    }

    @Override
    public void searchStream(String term, boolean more) {
        // When the fragment is not attached to an activity the call does nothing, so the stored
        // term stays unchanged and no request is sent.
        if (!isAdded()) return;
        setSearchTerm(term);
        presenter.search(term, more);
    }

    @Override
    public void drawSearch(List<Group> searchResults, boolean more) {
        // A fresh search (more false) empties the list and scrolls back to the top. A further page
        // (more true) is appended to what is already shown, so page one followed by page two reads
        // as one list.
        if (!more) {
            adapter.clear();
            zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
        }
        adapter.addAll(searchResults);
        // Runs after every draw so the zero-state layout can show its empty view when the list
        // ended up with no items.
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void drawSearchError(@NonNull Throwable error) {
        // The zero-state layout gets the first chance to show the error; only when it returns
        // false does the error go to the fragment's general onError handling.
        if (!zeroStateLayout.drawErrorIfApplicable()) {
            onError(error);
        }
    }

    @Override
    public void onLoadMore() {
        searchStream(getSearchTerm(), true);
    }

    @Override
    public void onTouchGroup(Group group) {
        startActivity(IntentFactory.group(getContext(), group.id, null));
        // The analytics event records which group was opened and marks "search" as where it was
        // opened from.
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", group.id);
        params.put("origin", "search");
        presenter.logEvent("group_open", params);
    }

    @Override
    protected void setUpRecyclerView() {
        adapter = new GroupSearchAdapter(getContext(), this);
        zeroStateLayout.getRecyclerView().setAdapter(adapter);
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        SimpleItemAnimator animator = (SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator();
        // Turning off change animations keeps rows that are rebound in place from cross-fading.
        animator.setSupportsChangeAnimations(false);
    }
}
