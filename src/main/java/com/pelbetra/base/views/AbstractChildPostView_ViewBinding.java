/*
 * Connects the bound fields of a child post view to views found by id under a source view, and
 * clears them again on unbind. Each lookup is required, so a layout missing one of these ids fails
 * during binding.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class AbstractChildPostView_ViewBinding implements Unbinder {
  private AbstractChildPostView target;

  @UiThread
  public AbstractChildPostView_ViewBinding(AbstractChildPostView target) {
    // Uses the view itself as the search root.
    this(target, target);
  }

  @UiThread
  public AbstractChildPostView_ViewBinding(AbstractChildPostView target, View source) {
    this.target = target;

    target.userView = Utils.findRequiredViewAsType(source, R.id.view_child_post_user_view, "field 'userView'", PostUserView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.view_child_post_action, "field 'actionView'", PostActionView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.view_child_post_content, "field 'contentView'", FrameLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.view_child_post_text, "field 'textView'", PostTextView.class);
    target.urlView = Utils.findRequiredViewAsType(source, R.id.view_child_post_url_view, "field 'urlView'", UrlView.class);
    // processingView is looked up without a type check because its field is a plain View.
    target.processingView = Utils.findRequiredView(source, R.id.view_child_post_processing, "field 'processingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractChildPostView target = this.target;
    // A second unbind call throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userView = null;
    target.actionView = null;
    target.contentView = null;
    target.textView = null;
    target.urlView = null;
    target.processingView = null;
  }
}
