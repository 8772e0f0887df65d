/*
 * Connects a PostTextView to its layout's title, body and clip views by id, throwing if any is
 * missing or has the wrong type. unbind nulls those fields and the target, and rejects a second
 * call.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PostTextView_ViewBinding implements Unbinder {
  private PostTextView target;

  @UiThread
  public PostTextView_ViewBinding(PostTextView target) {
    this(target, target);
  }

  @UiThread
  public PostTextView_ViewBinding(PostTextView target, View source) {
    this.target = target;

    // title and body must be LinkedTextView instances, while clip may be any TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.view_post_text_title, "field 'title'", LinkedTextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.view_post_text_body, "field 'body'", LinkedTextView.class);
    target.clip = Utils.findRequiredViewAsType(source, R.id.view_post_text_clipped, "field 'clip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostTextView target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.body = null;
    target.clip = null;
  }
}
