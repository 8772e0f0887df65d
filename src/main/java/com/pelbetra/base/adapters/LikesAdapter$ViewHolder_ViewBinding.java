/*
 * Binds the single LikeView of a likes row into LikesAdapter.ViewHolder and clears it on unbind,
 * following ButterKnife's Unbinder contract; the lookup fails if the id is missing or the view is
 * not a LikeView.
 */
package com.pelbetra.base.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.LikeView;

public class LikesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikesAdapter.ViewHolder target;

  @UiThread
  public LikesAdapter$ViewHolder_ViewBinding(LikesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.likeView = Utils.findRequiredViewAsType(source, R.id.adapter_likes_like_view, "field 'likeView'", LikeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeView = null;
  }
}
