/*
 * Wires SignInFlowActivity's view pager with ButterKnife: a constructor finds the required pager
 * view inside a root view and stores it on the activity, and unbind later clears it. Unbind may
 * run only once per binding.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds the pager view of SignInFlowActivity.
 */
public class SignInFlowActivity_ViewBinding implements Unbinder {
    private SignInFlowActivity target;

    @UiThread
    public SignInFlowActivity_ViewBinding(SignInFlowActivity target) {
        // The window's decor view is the root that is searched, so the pager must be inside the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInFlowActivity_ViewBinding(SignInFlowActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_sign_in_flow_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInFlowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
