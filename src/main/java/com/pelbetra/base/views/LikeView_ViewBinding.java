/*
 * Assigns LikeView's userView from the UserView at view_like_user_view in a source view and clears
 * it in unbind(). The lookup fails if that id is missing or holds another class.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class LikeView_ViewBinding implements Unbinder {
  private LikeView target;

  @UiThread
  public LikeView_ViewBinding(LikeView target) {
    this(target, target);
  }

  @UiThread
  public LikeView_ViewBinding(LikeView target, View source) {
    this.target = target;

    target.userView = Utils.findRequiredViewAsType(source, R.id.view_like_user_view, "field 'userView'", UserView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeView target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userView = null;
  }
}
