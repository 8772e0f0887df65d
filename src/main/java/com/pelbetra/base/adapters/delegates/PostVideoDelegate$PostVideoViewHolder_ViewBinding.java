/*
 * Looks up the video post holder's thumbnail card by id, assigns it to cardView, and nulls it
 * again on unbind.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.VideoPostThumbnailCardView;

public class PostVideoDelegate$PostVideoViewHolder_ViewBinding implements Unbinder {
  private PostVideoDelegate.PostVideoViewHolder target;

  @UiThread
  public PostVideoDelegate$PostVideoViewHolder_ViewBinding(PostVideoDelegate.PostVideoViewHolder target,
      View source) {
    this.target = target;

    // Throws with the field name if the id is missing or the view is not a
    // VideoPostThumbnailCardView.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.delegate_post_video_card, "field 'cardView'", VideoPostThumbnailCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostVideoDelegate.PostVideoViewHolder target = this.target;
    // Fails on a second unbind, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
  }
}
