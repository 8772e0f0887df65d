/*
 * Looks up the text header holder's card and empty-state views by id in the inflated row, assigns
 * them to its fields, and nulls them again on unbind.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.TextPostCardView;

public class PostHeaderTextDelegate$PostHeaderTextViewHolder_ViewBinding implements Unbinder {
  private PostHeaderTextDelegate.PostHeaderTextViewHolder target;

  @UiThread
  public PostHeaderTextDelegate$PostHeaderTextViewHolder_ViewBinding(
      PostHeaderTextDelegate.PostHeaderTextViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field in its message, if the row has no view with this id or the view has
    // another type.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.delegate_post_header_text_card, "field 'cardView'", TextPostCardView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.delegate_post_header_text_empty_state, "field 'emptyState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostHeaderTextDelegate.PostHeaderTextViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.emptyState = null;
  }
}
