/*
 * Connects a PostImageView to its layout's image, sponsor and multi-media icon views by id. Each
 * lookup throws if the id is absent or the view has the wrong type. unbind clears those fields and
 * the target, and a second unbind throws.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PostImageView_ViewBinding implements Unbinder {
  private PostImageView target;

  @UiThread
  public PostImageView_ViewBinding(PostImageView target) {
    this(target, target);
  }

  @UiThread
  public PostImageView_ViewBinding(PostImageView target, View source) {
    this.target = target;

    // The class argument is checked against the found view, so a layout with a different view type
    // fails here.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.view_post_image_image_view, "field 'imageView'", AppCompatImageView.class);
    target.sponsorView = Utils.findRequiredViewAsType(source, R.id.view_post_image_sponsor_view, "field 'sponsorView'", AppCompatImageView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.view_post_image_multi_icon, "field 'iconView'", MultiMediaIconView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostImageView target = this.target;
    // A cleared target means unbind already ran, so repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.sponsorView = null;
    target.iconView = null;
  }
}
