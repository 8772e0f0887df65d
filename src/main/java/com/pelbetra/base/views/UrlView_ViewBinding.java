/*
 * Looks up the eight child views a UrlView fills and assigns them to its fields, checking each
 * against its expected class. It searches whichever layout the UrlView inflated, so both layouts
 * need the same ids. No listeners are set here, since the click handlers are attached in
 * UrlView.setMeta. unbind nulls the fields once and throws on a second call.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class UrlView_ViewBinding implements Unbinder {
  private UrlView target;

  @UiThread
  public UrlView_ViewBinding(UrlView target) {
    // The single-argument form searches the UrlView itself for its children.
    this(target, target);
  }

  @UiThread
  public UrlView_ViewBinding(UrlView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the child has a different class, so a layout
    // lacking one of these ids fails at bind time.
    target.urlContainer = Utils.findRequiredViewAsType(source, R.id.view_url_container, "field 'urlContainer'", RelativeLayout.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.view_url_image_container, "field 'imageContainer'", FrameLayout.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.view_url_image_placeholder, "field 'placeholder'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.view_url_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.view_url_title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.view_url_body, "field 'body'", TextView.class);
    target.bottomDetail = Utils.findRequiredViewAsType(source, R.id.view_url_bottom_detail, "field 'bottomDetail'", RelativeLayout.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.view_url_bottom_text, "field 'bottomText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlView target = this.target;
    // target is cleared by the first unbind, so a second call is an error rather than a silent
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlContainer = null;
    target.imageContainer = null;
    target.placeholder = null;
    target.image = null;
    target.title = null;
    target.body = null;
    target.bottomDetail = null;
    target.bottomText = null;
  }
}
