/*
 * Looks up the image post holder's single card view by id, assigns it to imagePostCardView, and
 * nulls it on unbind.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ImagePostCardView;

public class PostImageDelegate$PostImageViewHolder_ViewBinding implements Unbinder {
  private PostImageDelegate.PostImageViewHolder target;

  @UiThread
  public PostImageDelegate$PostImageViewHolder_ViewBinding(PostImageDelegate.PostImageViewHolder target,
      View source) {
    this.target = target;

    // Throws with the field name if the row lacks this id or the view is not an ImagePostCardView.
    target.imagePostCardView = Utils.findRequiredViewAsType(source, R.id.delegate_post_image_card, "field 'imagePostCardView'", ImagePostCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostImageDelegate.PostImageViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePostCardView = null;
  }
}
