/*
 * Fills CommentIconView's icon and count fields from the source hierarchy by id, and clears them
 * again in unbind. Each lookup throws if its view is missing or of the wrong class, and unbind
 * throws when called a second time.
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

public class CommentIconView_ViewBinding implements Unbinder {
    private CommentIconView target;

    @UiThread
    public CommentIconView_ViewBinding(CommentIconView target) {
        this(target, target);
    }

    @UiThread
    public CommentIconView_ViewBinding(CommentIconView target, View source) {
        this.target = target;

        target.commentIcon = Utils.findRequiredViewAsType(source, R.id.view_comment_icon_comments_icon, "field 'commentIcon'", AppCompatImageView.class);
        target.commentCount = Utils.findRequiredViewAsType(source, R.id.view_comment_icon_comments_count, "field 'commentCount'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentIconView target = this.target;
        // Because target is cleared before the fields are reset, any further unbind call hits this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentIcon = null;
        target.commentCount = null;
    }
}
