/*
 * Builds the discover tabs once the current community is known. onCreateView attaches the
 * presenter and starts a background read of the cached community. When the community arrives on
 * the main thread, setUpViewPager creates the section pages and a tab strip in its accent color.
 * The read is added to the base class's disposables, so it ends when the view is destroyed.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.DiscoverFragmentAdapter;
import com.pelbetra.base.contracts.DiscoverHostContract;
import com.pelbetra.base.models.Community;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * The discover tab of the main screen: one page per discover section, under a tab strip.
 */
public class DiscoverHostFragment extends InjectedFragment<DiscoverHostContract.Presenter> implements DiscoverHostContract.View {

  /**
   * The community is read off the main thread, since the cached lookup blocks.
   */
  @Inject Scheduler ioScheduler;

  protected SmartTabLayout tabLayout;
  protected ViewPager viewPager;
  protected DiscoverFragmentAdapter adapter;

  public static DiscoverHostFragment newInstance() {
    return new DiscoverHostFragment();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_discover_host, container, false);
    tabLayout = view.findViewById(R.id.fragment_discover_host_tab_layout);
    viewPager = view.findViewById(R.id.fragment_discover_host_view_pager);
    getViewComponent().inject(this);

    presenter.onViewAttached(this);
    // Any failure in the read goes to onError, which shows a toast; the pager then stays without
    // pages.
    addDisposable(Single.fromCallable(presenter::getCachedCommunity)
        .subscribeOn(ioScheduler)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::setUpViewPager, this::onError));
    return view;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Visibility changes are forwarded to the section adapter. Calls that come before
    // setUpViewPager has run, while the adapter is still null, are dropped.
    if (adapter != null) adapter.setUserVisibleHint(isVisibleToUser);
  }

  protected void setUpViewPager(Community community) {
    // The pages are children of this fragment, so they live and die with it.
    adapter = new DiscoverFragmentAdapter(getChildFragmentManager(), getContext(), community);
    viewPager.setAdapter(adapter);
    // Every section page is kept alive off screen, so switching tabs does not recreate the pages
    // or reload their content.
    viewPager.setOffscreenPageLimit(adapter.getCount());

    // The tab factory is set before setViewPager, since the tab views are created when the pager
    // is attached.
    tabLayout.setCustomTabView((ViewGroup tabContainer, int position, PagerAdapter pagerAdapter) -> {
      View tab = LayoutInflater.from(tabContainer.getContext())
          .inflate(R.layout.view_pagination_item, tabContainer, false);
      TextView textView = tab.findViewById(R.id.view_pagination_item_text);
      textView.setTextColor(community.getAccentColor());
      textView.setText(pagerAdapter.getPageTitle(position));
      return tab;
    });
    tabLayout.setSelectedIndicatorColors(community.getAccentColor());
    tabLayout.setViewPager(viewPager);
  }
}
