/*
 * Connects the GroupViewBottomBar fields to the views in its inflated layout, and later
 * disconnects them. ButterKnife.bind in the bar's constructor creates this binding. The
 * constructor looks up each of the seven views by id in the source view and assigns it to the
 * matching field, and unbind sets all of them back to null. The bar's setUp, changedHeader and
 * changedPage all use those fields, so they only work while the binding is in place.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupViewBottomBar_ViewBinding implements Unbinder {
  private GroupViewBottomBar target;

  @UiThread
  public GroupViewBottomBar_ViewBinding(GroupViewBottomBar target) {
    // With one argument the target itself is the root searched for ids, which works because the
    // bar inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public GroupViewBottomBar_ViewBinding(GroupViewBottomBar target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the source or its view is not
    // of the given class; the quoted text names the field in that message.
    target.groupAccessContainer = Utils.findRequiredViewAsType(source, R.id.view_group_bottom_access_container, "field 'groupAccessContainer'", FrameLayout.class);
    target.groupJoinInform = Utils.findRequiredViewAsType(source, R.id.view_group_bottom_bar_text_info, "field 'groupJoinInform'", TextView.class);
    target.groupJoinButton = Utils.findRequiredViewAsType(source, R.id.view_group_bottom_bar_join_button, "field 'groupJoinButton'", GroupJoinButton.class);
    target.groupActionContainer = Utils.findRequiredViewAsType(source, R.id.view_group_bottom_action_container, "field 'groupActionContainer'", FrameLayout.class);
    target.groupActionButton = Utils.findRequiredViewAsType(source, R.id.view_group_bottom_bar_action_button, "field 'groupActionButton'", GroupActionButton.class);
    target.groupCommentInput = Utils.findRequiredViewAsType(source, R.id.view_group_bottom_bar_comment_bar, "field 'groupCommentInput'", CommentBarView.class);
    target.groupHeaderProtection = Utils.findRequiredViewAsType(source, R.id.view_group_bottom_bar_header_cover, "field 'groupHeaderProtection'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupViewBottomBar target = this.target;
    // A second unbind is an error rather than a no-op, and clearing target right after this check
    // is what lets the next call catch it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupAccessContainer = null;
    target.groupJoinInform = null;
    target.groupJoinButton = null;
    target.groupActionContainer = null;
    target.groupActionButton = null;
    target.groupCommentInput = null;
    target.groupHeaderProtection = null;
  }
}
