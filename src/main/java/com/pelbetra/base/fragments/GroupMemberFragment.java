/*
 * Shows a group's members in a paged, searchable list inside a zero-state layout. onCreateView
 * attaches the presenter with the group id and builds the adapter. After the first layout,
 * setUpSearchView listens to the adapter's search text and runs an initial empty search. Every
 * query goes through searchStream, which passes the term, the verified flag and the adapter's max
 * id to the presenter. A new query clears the max id, while onLoadMore appends the next page for
 * the stored term. The presenter answers through drawSearch.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupMemberSearchAdapter;
import com.pelbetra.base.contracts.GroupMemberContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.ZeroStateLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GroupMemberFragment extends InjectedFragment<GroupMemberContract.Presenter> implements GroupMemberContract.View, GroupMemberSearchAdapter.OnSearchInteraction, GroupMemberSearchAdapter.OnRowClickListener, EndlessRecyclerView.OnLoadMoreListener {
  public static final String EXTRA_GROUP_ID = "GroupMemberFragment.extra_group_id";
  public static final String EXTRA_GROUP_COLOR = "GroupMemberFragment.extra_group_color";

  private static final String TAG = "GroupMemberFragment";

  @BindView(R.id.fragment_group_member_zero_state_layout) protected ZeroStateLayout zeroStateLayout;

  protected GroupMemberSearchAdapter adapter;

  /**
   * Verified-only filter flipped by onTouchVerifiedFilter and sent with every search.
   */
  protected boolean verifiedSearch;

  /**
   * Last query, kept so that onLoadMore asks for the next page of the same term.
   */
  private String searchTerm = "";
  /**
   * Set false when a new adapter is built and true by setUpSearchView, so the layout listener sets
   * up search only once per adapter.
   */
  private boolean setupSearch;

  public static GroupMemberFragment newInstance(String aGroupId, int aGroupColor) {
    final Bundle bundle = new Bundle();
    bundle.putString(EXTRA_GROUP_ID, aGroupId);
    bundle.putInt(EXTRA_GROUP_COLOR, aGroupColor);
    final GroupMemberFragment fragment = new GroupMemberFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.fragment_group_member, container, false);
    ButterKnife.bind(this, v);
    getViewComponent().inject(this);
    presenter.onViewAttached(this, getGroupId());
    setUpRecyclerView();
    return v;
  }

  /* Public */
  public void startSearch() {
    zeroStateLayout.getRecyclerView().smoothToTop();
    adapter.drawKeyboard();
  }

  public void searchStream(String aSearchTerm, boolean shouldAppendToSearch) {
    // The loading flag set here is cleared in drawSearch once the page is drawn.
    zeroStateLayout.getRecyclerView().setLoadingMore(true);
    if (!shouldAppendToSearch) {
      // A fresh query sends a null max id so the presenter starts from the first page; an appended
      // query sends the adapter's current max id.
      adapter.setMaxId(null);
    }
    searchTerm = aSearchTerm;
    presenter.search(aSearchTerm, shouldAppendToSearch, getVerified(), adapter.getMaxId());
  }

  /* Group Member Contract */
  @Override
  public void onGroupLoaded(Group aGroup) {
    // Example: a non-member of a CLOSED group gets the no-access message and the EMPTY state,
    // never INITIAL_LOADING; a member of any type gets the loading state.
    final boolean memberAccess = aGroup.isMember()
                                 || aGroup.getGroupType() == Group.Type.OPEN
                                 || aGroup.getGroupType() == Group.Type.GATED;
    zeroStateLayout.setEmptyMessage(memberAccess ? getString(R.string.fragment_group_member_no_users) : getString(R.string.fragment_group_member_no_access, aGroup.getName()));
    zeroStateLayout.setState(memberAccess ? ZeroStateLayout.State.INITIAL_LOADING : ZeroStateLayout.State.EMPTY);
  }

  @Override
  public void drawSearch(List<GroupUser> aUsersPage, boolean appendToAdapter) {
    // A fresh query replaces the rows; a further page is added below the rows already shown.
    if (!appendToAdapter) {
      adapter.clear();
    }
    adapter.addAll(aUsersPage);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    zeroStateLayout.drawEmptyIfApplicable();
  }

  @Override
  public void drawUserChange(User aUser) {
    adapter.update(aUser);
  }

  /* OnLoadMoreListener */
  @Override public void onLoadMore() {
    searchStream(searchTerm, true);
  }

  /* Listeners */
  @Override
  public void onTouchVerifiedFilter() {
    verifiedSearch = !verifiedSearch;
    adapter.toggleVerifiedFilter(verifiedSearch, presenter.getCachedCommunity().getTranslation("verifieds", getResources().getConfiguration().locale));
    // A filter change restarts paging from the first page of the current term.
    adapter.setMaxId(null);
    searchStream(searchTerm, false);
  }

  /* OnRowClickListener */
  @Override
  public void onTouchUser(User aUser) {
    startActivity(IntentFactory.user(getContext(), aUser.id));
  }

  @Override
  public void onTouchFollow(User aUser) {
    presenter.follow(aUser);
  }

  /* Helpers */
  protected void setUpRecyclerView() {
    setupSearch = false;
    adapter = new GroupMemberSearchAdapter(getContext(), presenter.getCachedUser(), presenter.getCachedCommunity().getAccentColor(), getGroupColor(), this, this);
    zeroStateLayout.getRecyclerView().setAdapter(adapter);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);

    // This listener stays registered and runs on every layout pass, but the setupSearch flag turns
    // every pass after the first into a no-op.
    zeroStateLayout.getRecyclerView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
      if (!setupSearch) {
        setUpSearchView();
      }
    });
  }

  protected void setUpSearchView() {
    setupSearch = true;
    // Drops subscriptions added earlier through addDisposable before subscribing again.
    clearDisposables();
    // The verified control is INVISIBLE rather than GONE, so it keeps its space in the layout.
    adapter.setVerifiedVisibility(presenter.getCachedCommunity().getAllowVerifiedUsers() ? View.VISIBLE : View.INVISIBLE);
    if (adapter.getTextObservable() != null) {
      // The 250 ms debounce means quick typing of "ab" sends one search for "ab". Results are
      // observed on the main thread, so searchStream touches views there.
      addDisposable(adapter.getTextObservable()
                      .debounce(250, TimeUnit.MILLISECONDS)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(r -> {
                        searchStream(r.toString(), false);
                      }, e -> {
                        showToast(e.getMessage());
                      })
      );
    }
    // initial search
    searchStream("", false);
  }

  private boolean getVerified() {
    return verifiedSearch;
  }

  private String getGroupId() {
    // A missing id becomes "" and a missing colour becomes 0.
    return getArguments().getString(EXTRA_GROUP_ID, "");
  }

  private int getGroupColor() {
    return getArguments().getInt(EXTRA_GROUP_COLOR, 0);
  }
}
