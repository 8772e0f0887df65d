/*
 * Connects the three view fields of an ActivityBubbleView to the views with matching ids, and
 * clears them again in unbind. The target stays stored between the two calls, which is what lets
 * unbind detect a second call.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ActivityBubbleView_ViewBinding implements Unbinder {

    private ActivityBubbleView target;

    @UiThread
    public ActivityBubbleView_ViewBinding(ActivityBubbleView target) {
        // With only a target, the target view itself is searched for the child ids.
        this(target, target);
    }

    @UiThread
    public ActivityBubbleView_ViewBinding(ActivityBubbleView target, View source) {
        this.target = target;

        // The call fails with an exception naming the field if the id is missing or the view has
        // the wrong type.
        target.icon = Utils.findRequiredViewAsType(source, R.id.view_activity_bubble_view_icon, "field 'icon'", AppCompatImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.view_activity_bubble_view_text, "field 'text'", AppCompatTextView.class);
        target.iconTiny = Utils.findRequiredViewAsType(source, R.id.view_activity_bubble_view_icon_tiny, "field 'iconTiny'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityBubbleView target = this.target;
        // target is nulled on the next line, so a second unbind throws here instead of silently
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.text = null;
        target.iconTiny = null;
    }

}
