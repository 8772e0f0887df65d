/*
 * Fills ChatMediaView's four bound fields by resource id and nulls them again on unbind. The
 * one-argument constructor searches the view's own hierarchy. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class ChatMediaView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind. Null afterwards means the bindings are already cleared.
   */
  private ChatMediaView target;

  @UiThread
  public ChatMediaView_ViewBinding(ChatMediaView target) {
    this(target, target);
  }

  @UiThread
  public ChatMediaView_ViewBinding(ChatMediaView target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing or the view is not of the
    // given class.
    target.container = Utils.findRequiredViewAsType(source, R.id.view_chat_media_container, "field 'container'", RoundRectView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.view_chat_media_image, "field 'image'", AppCompatImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.view_chat_media_spinner, "field 'spinner'", ProgressBar.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.view_chat_media_play, "field 'play'", AppCompatRoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so it can be nulled first, marking the bindings cleared,
    // while the view's fields are still reachable for clearing.
    ChatMediaView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.container = null;
    target.image = null;
    target.spinner = null;
    target.play = null;
  }
}
