/*
 * Connects the activity's viewPager field to the pager in its layout, and clears it again on
 * unbind.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class InviteFlowActivity_ViewBinding implements Unbinder {
    private InviteFlowActivity target;

    @UiThread
    public InviteFlowActivity_ViewBinding(InviteFlowActivity target) {
        // With no source view, lookup runs against the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFlowActivity_ViewBinding(InviteFlowActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_invite_flow_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFlowActivity target = this.target;
        // The first unbind nulls the target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
