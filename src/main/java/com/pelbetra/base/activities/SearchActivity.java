/*
 * Builds four search fragments in Tab order, places them in a pager with tab titles, and searches
 * the shown fragment whenever the text changes or a tab is selected. Each search uses the current
 * pager item as an index into fragments and passes the whole input text with false. The starting
 * tab comes from the intent, and a first search is posted to run after the pager's first layout.
 * Search errors from the presenter go to onError.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ViewPagerAdapter;
import com.pelbetra.base.contracts.SearchContract;
import com.pelbetra.base.fragments.BaseSearchFragment;
import com.pelbetra.base.fragments.SearchGroupFragment;
import com.pelbetra.base.fragments.SearchTagFragment;
import com.pelbetra.base.fragments.SearchUserFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches verified users, members, hashtags and groups, one tab each, for the typed text. The tab
 * to open with comes as its value in "SearchActivity.extra_tab_index".
 */
public class SearchActivity extends InjectedActivity<SearchContract.Presenter<SearchContract.View>>
        implements SearchContract.View {

    public static final String EXTRA_TAB_INDEX = "SearchActivity.extra_tab_index";

    /**
     * The tabs in the order they are shown; the value is the page index.
     */
    public enum Tab {
        /**
         * Must match the order in which setUpViewPager adds fragments, since getValue is used
         * directly as the pager index; MEMBER(1) opens the second page, the non-verified user
         * search.
         */
        VERIFIED(0), MEMBER(1), TAG(2), GROUP(3);

        private final int value;

        Tab(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    protected EditText input;
    protected SmartTabLayout tabLayout;
    protected ViewPager viewPager;

    /**
     * Filled once in setUpViewPager; its indices are the pager's item indices, which search relies
     * on.
     */
    private final List<BaseSearchFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAuthorized()) {
            return;
        }
        setContentView(R.layout.activity_search);
        input = findViewById(R.id.activity_search_input);
        tabLayout = findViewById(R.id.activity_search_tab_layout);
        viewPager = findViewById(R.id.activity_search_view_pager);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        setUpViewPager();
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, each typed character included, searches the current tab only; other
                // tabs are searched when they are selected.
                search();
            }
        });
        // An absent extra opens the verified tab.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB_INDEX, Tab.VERIFIED.getValue()));
        // The pages have their views only after the pager's first layout.
        viewPager.post(this::search);
    }

    @Override
    public void drawSearchError(@NonNull Throwable throwable) {
        onError(throwable);
    }

    /**
     * Searches the shown tab for the typed text, from its first page.
     */
    private void search() {
        fragments.get(viewPager.getCurrentItem()).searchStream(input.getText().toString(), false);
    }

    private void setUpViewPager() {
        fragments.add(SearchUserFragment.newInstance(true));
        fragments.add(SearchUserFragment.newInstance(false));
        fragments.add(SearchTagFragment.newInstance());
        fragments.add(SearchGroupFragment.newInstance());
        int[] titles = {
                R.string.activity_search_tab_verified, R.string.activity_search_tab_members,
                R.string.activity_search_tab_tags, R.string.activity_search_tab_groups };

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < fragments.size(); i++) {
            adapter.addFragment(fragments.get(i), getString(titles[i]));
        }
        viewPager.setAdapter(adapter);
        // Keeping all four pages alive means a page the user returns to still has its view when
        // search calls its fragment.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setViewPager(viewPager);
        // Selecting a tab searches it with the current text, so every tab shown matches the input.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                search();
            }
        });
    }
}
