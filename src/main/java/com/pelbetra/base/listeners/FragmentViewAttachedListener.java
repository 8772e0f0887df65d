/*
 * Single-method callback that receives the Fragment whose view was attached.
 */
package com.pelbetra.base.listeners;

import android.support.v4.app.Fragment;

public interface FragmentViewAttachedListener {

    void onFragmentViewAttached(Fragment fragment);
}
