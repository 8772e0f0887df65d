/*
 * Fills a BannerViewHolder's view fields by looking up required child views of the row layout by
 * id, cast to the expected types. Unbinding later clears them so the holder no longer references
 * the views.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class FeedBannerDelegate$BannerViewHolder_ViewBinding implements Unbinder {
  private FeedBannerDelegate.BannerViewHolder target;

  @UiThread
  public FeedBannerDelegate$BannerViewHolder_ViewBinding(FeedBannerDelegate.BannerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a mismatch between layout and holder surfaces as soon as the holder is built.
    target.icon = Utils.findRequiredViewAsType(source, R.id.delegate_feed_banner_icon, "field 'icon'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.delegate_feed_banner_title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.delegate_feed_banner_body, "field 'body'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.delegate_feed_banner_button, "field 'button'", AppCompatImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBannerDelegate.BannerViewHolder target = this.target;
    // A second unbind call finds target already null and fails fast instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.body = null;
    target.button = null;
  }
}
