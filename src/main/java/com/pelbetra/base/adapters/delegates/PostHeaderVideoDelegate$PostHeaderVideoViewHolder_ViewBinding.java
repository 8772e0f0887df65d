/*
 * Looks up the video header holder's player card and empty-state views by id in the inflated row,
 * assigns them to its fields, and nulls them again on unbind.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.VideoPostPlayerCardView;

public class PostHeaderVideoDelegate$PostHeaderVideoViewHolder_ViewBinding implements Unbinder {
  private PostHeaderVideoDelegate.PostHeaderVideoViewHolder target;

  @UiThread
  public PostHeaderVideoDelegate$PostHeaderVideoViewHolder_ViewBinding(
      PostHeaderVideoDelegate.PostHeaderVideoViewHolder target, View source) {
    this.target = target;

    // Throws with the field name in its message when the id is missing from the row or the view is
    // not a VideoPostPlayerCardView.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.delegate_post_header_video_card, "field 'cardView'", VideoPostPlayerCardView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.delegate_post_header_video_empty_state, "field 'emptyState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostHeaderVideoDelegate.PostHeaderVideoViewHolder target = this.target;
    // Guards against unbinding twice, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.emptyState = null;
  }
}
