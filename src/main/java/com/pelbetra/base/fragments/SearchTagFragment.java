/*
 * Shows hashtag search results and a trending-and-featured listing in one paged list. onCreateView
 * binds the layout, injects the presenter, registers this fragment as the presenter's view and
 * then builds the adapter, tinted with the cached community's accent color. searchStream stores
 * the term and asks the presenter for results, which come back through drawSearch or
 * drawSearchError. drawTrendingAndFeatured instead replaces the whole list with grouped sections.
 * Reaching the end of the list calls onLoadMore with the stored term, and tapping a tag opens it.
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
import com.pelbetra.base.adapters.TagSearchAdapter;
import com.pelbetra.base.contracts.SearchTagContract;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchTagFragment extends BaseSearchFragment<SearchTagContract.Presenter, Hashtag>
    implements SearchTagContract.View, TagSearchAdapter.Listener
{
    public static SearchTagFragment newInstance() {
        return new SearchTagFragment();
    }

    @BindView(R.id.fragment_search_zero_state_layout)
    ZeroStateLayout zeroStateLayout;
    protected TagSearchAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(SearchTagFragment.this, view);
        // presenter is only set here, so injection must come before onViewAttached and
        // setUpRecyclerView; the latter reads the cached community through it.
        getViewComponent().inject(SearchTagFragment.this);

        presenter.onViewAttached(SearchTagFragment.this);
        setUpRecyclerView();

        return view;
    }

    @Override
    public void searchStream(String term, boolean more) {
        // When the fragment is not attached to an activity the call does nothing, leaving the
        // stored term and the list unchanged.
        if (!isAdded()) return;
        setSearchTerm(term);
        presenter.search(term, more);
    }

    @Override
    public void drawSearch(List<Hashtag> searchResults, boolean more) {
        // A fresh search (more false) empties the list and returns to the top. A further page
        // (more true) is added below the existing results.
        if (!more) {
            adapter.clear();
            zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
        }
        // Results are added as a search section, unlike the trending view, which fills the adapter
        // with keyed sections.
        adapter.addSearchSection(searchResults);
        zeroStateLayout.drawEmptyIfApplicable();
    }

    @Override
    public void drawSearchError(@NonNull Throwable error) {
        // The zero-state layout gets the first chance to show the error; only when it returns
        // false does the error go to onError.
        if (!zeroStateLayout.drawErrorIfApplicable()) {
            onError(error);
        }
    }

    @Override
    public void drawTrendingAndFeatured(Map<String, List<Hashtag>> trendingAndFeaturedHashtags) {
        // Clears first so that trending and featured sections fully replace any search results on
        // screen, then scrolls back to the top.
        adapter.clear();
        adapter.addTrendingAndFeaturedSection(trendingAndFeaturedHashtags);
        zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    public void onLoadMore() {
        searchStream(getSearchTerm(), true);
    }

    @Override
    public void onTouchHashtag(Hashtag hashtag) {
        startActivity(IntentFactory.hashtag(getContext(), hashtag.tag, true));
    }

    @Override
    protected void setUpRecyclerView() {
        adapter = new TagSearchAdapter(getContext(), this, new ArrayList<>());
        // The adapter takes its accent color from the presenter's cached community, so this needs
        // the presenter already injected.
        adapter.setAccentColor(presenter.getCachedCommunity().getAccentColor());
        zeroStateLayout.getRecyclerView().setAdapter(adapter);
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        SimpleItemAnimator animator = (SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator();
        // Turning off change animations keeps rebound rows from cross-fading.
        animator.setSupportsChangeAnimations(false);
    }
}
