/*
 * Created by ButterKnife.bind. It looks up the image fragment's root layout and zoom image view by
 * id and assigns them to its fields, throwing if either is missing or has the wrong type. unbind
 * nulls both fields again.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.otaliastudios.zoom.ZoomImageView;
import com.pelbetra.base.R;

public class FullscreenImageFragment_ViewBinding implements Unbinder {
  private FullscreenImageFragment target;

  @UiThread
  public FullscreenImageFragment_ViewBinding(FullscreenImageFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_fullscreen_image_root_view, "field 'rootView'", RelativeLayout.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.fragment_fullscreen_image_view, "field 'imgPhoto'", ZoomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenImageFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.imgPhoto = null;
  }
}
