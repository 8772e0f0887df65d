/*
 * Leaves the scroll progress and scroll state callbacks empty, so a subclass has only
 * onPageSelected to implement.
 */
package com.pelbetra.base.listeners;

import android.support.v4.view.ViewPager;

/**
 * A page change listener for callers that only react to the selected page.
 */
public abstract class ViewPagerSelectionListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
