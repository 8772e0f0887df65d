/*
 * ButterKnife binding that assigns CommentViewFragment's six @BindView fields from an inflated
 * view tree, and clears them again on unbind. The constructor looks each id up with
 * findRequiredViewAsType, which throws when a view is missing or has another type. The quoted
 * field names appear in those error messages.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.FloatingUserPostHeader;

public class CommentViewFragment_ViewBinding implements Unbinder {
  private CommentViewFragment target;

  /**
   * Must run on the UI thread, since it reads the view hierarchy directly.
   */
  @UiThread
  public CommentViewFragment_ViewBinding(CommentViewFragment target, View source) {
    this.target = target;

    target.userHeader = Utils.findRequiredViewAsType(source, R.id.fragment_comment_view_floating_header, "field 'userHeader'", FloatingUserPostHeader.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_comment_view_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_comment_view_recycler, "field 'recyclerView'", RecyclerView.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.fragment_comment_view_comment_bar, "field 'commentBar'", CommentBarView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.fragment_comment_view_group_name, "field 'groupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewFragment target = this.target;
    // A binding can be cleared once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before nulling the fragment's fields, so it no longer
    // holds the fragment.
    this.target = null;

    target.userHeader = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.commentBar = null;
    target.groupName = null;
  }
}
