/*
 * Sets LiveTransmuxingView's root field to the RelativeLayout with id view_live_transmuxing_root,
 * and clears it again on unbind. The lookup throws if the view is missing or is not a
 * RelativeLayout.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class LiveTransmuxingView_ViewBinding implements Unbinder {
  private LiveTransmuxingView target;

  @UiThread
  public LiveTransmuxingView_ViewBinding(LiveTransmuxingView target) {
    // The view is its own search root.
    this(target, target);
  }

  @UiThread
  public LiveTransmuxingView_ViewBinding(LiveTransmuxingView target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.view_live_transmuxing_root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTransmuxingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws.
    this.target = null;

    target.root = null;
  }
}
