/*
 * Connects ProgressAnimationView's bar field to the inflated bar view when the view calls
 * ButterKnife.bind, and clears the field again on unbind.
 */
package com.pelbetra.base.views.animations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ProgressAnimationView_ViewBinding implements Unbinder {

    private ProgressAnimationView target;

    @UiThread
    public ProgressAnimationView_ViewBinding(ProgressAnimationView target) {
        // The view is its own root, so it serves as both the target and the search source.
        this(target, target);
    }

    @UiThread
    public ProgressAnimationView_ViewBinding(ProgressAnimationView target, View source) {
        this.target = target;

        // Throws if the layout lacks the bar id; the quoted text names the field in that error.
        target.bar = Utils.findRequiredView(source,
                R.id.view_progress_animation_bar,
                "field 'bar'");
    }

    @Override
    @CallSuper public void unbind() {
        ProgressAnimationView target = this.target;

        // A second unbind is rejected with an exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bar = null;
    }

}
