/*
 * Shows user search results in a paged list, optionally limited by a verified flag that is fixed
 * when the fragment is created through newInstance. onCreateView binds the layout, injects the
 * presenter, registers this fragment as the presenter's view, then builds an adapter seeded with
 * the cached current user and the community accent color. searchStream sends the term and the flag
 * to the presenter. Results come back through drawSearch or drawSearchError, and single-user
 * updates come back through drawUserChange. Taps either open a profile or ask the presenter to
 * follow that user.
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
import com.pelbetra.base.adapters.UserSearchAdapter;
import com.pelbetra.base.contracts.SearchUserContract;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;

public class SearchUserFragment extends BaseSearchFragment<SearchUserContract.Presenter, User>
        implements SearchUserContract.View, UserSearchAdapter.Listener
{
    /**
     * Argument key under which newInstance stores the verified flag, which getVerified reads back.
     */
    public static final String EXTRA_VERIFIED = "search_user_fragment_extra_verified";

    public static SearchUserFragment newInstance(boolean verified) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_VERIFIED, verified);
        SearchUserFragment fragment = new SearchUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.fragment_search_zero_state_layout)
    ZeroStateLayout zeroStateLayout;
    protected UserSearchAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(SearchUserFragment.this, view);
        // presenter is only set here, so injection must come before onViewAttached and
        // setUpRecyclerView, both of which call into it.
        getViewComponent().inject(SearchUserFragment.this);

        presenter.onViewAttached(SearchUserFragment.this);
        setUpRecyclerView();

        return view;
    }

    @Override
    public void searchStream(String term, boolean more) {
        // When the fragment is not attached to an activity the call does nothing, leaving the
        // stored term unchanged.
        if (!isAdded()) return;
        setSearchTerm(term);
        // The verified flag goes with every request, including load-more pages, so every page is
        // filtered the same way.
        presenter.search(term, more, getVerified());
    }

    @Override
    public void drawSearch(List<User> searchResults, boolean more) {
        // A fresh search (more false) empties the list and scrolls to the top, while a further
        // page (more true) is appended below.
        if (!more) {
            adapter.clear();
            zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
        }
        adapter.addAll(searchResults);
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
    public void drawUserChange(User user) {
        // Changes one user already in the list, for example after a follow, without clearing or
        // reloading the list.
        adapter.update(user);
    }

    @Override
    public void onLoadMore() {
        searchStream(getSearchTerm(), true);
    }

    @Override
    public void onTouchUser(User user) {
        startActivity(IntentFactory.user(getContext(), user.id));
    }

    @Override
    public void onTouchFollow(User user) {
        // The fragment only forwards the tap here; the follow itself and any later drawUserChange
        // are up to the presenter.
        presenter.follow(user);
    }

    @Override
    protected void setUpRecyclerView() {
        // The cached current user and the community accent color are read through the presenter,
        // so this must run after injection.
        adapter = new UserSearchAdapter(getContext(), presenter.getCachedUser(), this);
        adapter.setAccentColor(presenter.getCachedCommunity().getAccentColor());
        zeroStateLayout.getRecyclerView().setAdapter(adapter);
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        SimpleItemAnimator animator = (SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    private boolean getVerified() {
        // Relies on the arguments set in newInstance; a fragment built without that Bundle has no
        // arguments to read here.
        return getArguments().getBoolean(EXTRA_VERIFIED);
    }
}
