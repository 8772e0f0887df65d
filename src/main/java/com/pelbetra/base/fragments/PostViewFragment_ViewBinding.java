/*
 * Wires the views of the post-view fragment's inflated layout into its fields and clears them
 * again. The constructor finds eight views by id in the source view and assigns each one to the
 * matching target field. unbind may run once afterwards: it sets those same eight fields to null,
 * so the fragment no longer holds its views.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.FloatingUserPostHeader;

public class PostViewFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private PostViewFragment target;

  @UiThread
  public PostViewFragment_ViewBinding(PostViewFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_recycler, "field 'recyclerView'", EndlessRecyclerView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_floating_header, "field 'userHeader'", FloatingUserPostHeader.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_bottom_layout, "field 'bottomLayout'", FrameLayout.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_comment_bar, "field 'commentBar'", CommentBarView.class);
    target.groupRestriction = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_group_restriction, "field 'groupRestriction'", RelativeLayout.class);
    target.groupDetail = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_group_restriction_detail, "field 'groupDetail'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_group_restriction_group, "field 'groupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostViewFragment target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.userHeader = null;
    target.bottomLayout = null;
    target.commentBar = null;
    target.groupRestriction = null;
    target.groupDetail = null;
    target.groupName = null;
  }
}
