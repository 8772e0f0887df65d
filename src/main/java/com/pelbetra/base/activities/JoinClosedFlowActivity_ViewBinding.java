/*
 * Connects the activity's viewPager field to the pager with the join-closed id; unbinding clears
 * it.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class JoinClosedFlowActivity_ViewBinding implements Unbinder {
    private JoinClosedFlowActivity target;

    @UiThread
    public JoinClosedFlowActivity_ViewBinding(JoinClosedFlowActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinClosedFlowActivity_ViewBinding(JoinClosedFlowActivity target, View source) {
        this.target = target;

        // Fails with an exception if the layout lacks that id or the view is not a ViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_join_closed_flow_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinClosedFlowActivity target = this.target;
        // Throws on a second unbind, since the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
