/*
 * Holds fragments and their titles in two parallel lists that share each index, so addFragment
 * must keep them in step. setPrimaryItem records the page the pager now shows, and
 * setUserVisibleHint forwards the host's visibility to that page alone.
 */
package com.pelbetra.base.adapters;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages made of fragments added in order, each with its title.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Null until the pager first reports a shown page, which setUserVisibleHint checks for.
     */
    private Fragment primaryItem;

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        // Tells the pager the count changed, so the new page can appear.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Every item this adapter returns is a Fragment, so the cast holds.
        primaryItem = (Fragment) object;
    }

    /**
     * Passes the host's visibility on to the page being shown.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (primaryItem != null) {
            primaryItem.setUserVisibleHint(isVisibleToUser);
        }
    }
}
