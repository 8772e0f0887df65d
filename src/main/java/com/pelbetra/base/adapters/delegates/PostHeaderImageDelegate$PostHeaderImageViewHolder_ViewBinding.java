package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ImagePostCardView;

/**
 * Binds the image card and the empty-state text; both are required in the layout.
 */
public class PostHeaderImageDelegate$PostHeaderImageViewHolder_ViewBinding implements Unbinder {
  private PostHeaderImageDelegate.PostHeaderImageViewHolder target;

  @UiThread
  public PostHeaderImageDelegate$PostHeaderImageViewHolder_ViewBinding(PostHeaderImageDelegate.PostHeaderImageViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.delegate_post_header_image_card, "field 'cardView'", ImagePostCardView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.delegate_post_header_image_empty_state, "field 'emptyState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostHeaderImageDelegate.PostHeaderImageViewHolder target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears both references so the holder no longer keeps the views alive.
    target.cardView = null;
    target.emptyState = null;
  }
}
