package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds the pager view of JoinOpenFlowActivity; unbind clears the reference so the view can be
 * released.
 */
public class JoinOpenFlowActivity_ViewBinding implements Unbinder {
    private JoinOpenFlowActivity target;

    @UiThread
    public JoinOpenFlowActivity_ViewBinding(JoinOpenFlowActivity target) {
        // Without a source view, lookups run against the activity window's decor view, so the
        // layout must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinOpenFlowActivity_ViewBinding(JoinOpenFlowActivity target, View source) {
        this.target = target;

        // Throws if the view is absent or not a ViewPager, naming the field in the message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_join_open_flow_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinOpenFlowActivity target = this.target;
        // A repeated unbind throws, because the target is nulled on the first call, instead of
        // silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the target is released even if a later step throws.
        this.target = null;

        target.viewPager = null;
    }
}
