/*
 * Looks up the text post holder's card by id, assigns it to textPostCardView, and nulls it again
 * on unbind.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.TextPostCardView;

public class PostTextDelegate$PostTextViewHolder_ViewBinding implements Unbinder {
  private PostTextDelegate.PostTextViewHolder target;

  @UiThread
  public PostTextDelegate$PostTextViewHolder_ViewBinding(PostTextDelegate.PostTextViewHolder target,
      View source) {
    this.target = target;

    // Throws with the field name if the id is missing or the view is not a TextPostCardView.
    target.textPostCardView = Utils.findRequiredViewAsType(source, R.id.delegate_post_text_card, "field 'textPostCardView'", TextPostCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostTextDelegate.PostTextViewHolder target = this.target;
    // Fails on a second unbind, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPostCardView = null;
  }
}
