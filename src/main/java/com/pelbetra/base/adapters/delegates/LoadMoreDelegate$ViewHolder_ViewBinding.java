/*
 * ButterKnife binder for LoadMoreDelegate.ViewHolder. The constructor looks up the footer's text
 * and progress bar by id and stores them in the holder. unbind clears both fields and throws if it
 * is called a second time.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class LoadMoreDelegate$ViewHolder_ViewBinding implements Unbinder {
  private LoadMoreDelegate.ViewHolder target;

  @UiThread
  public LoadMoreDelegate$ViewHolder_ViewBinding(LoadMoreDelegate.ViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.delegate_load_more_text, "field 'text'", TextView.class);
    // The lookup fails at bind time if this id is absent or its view is not a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.delegate_load_more_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadMoreDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.progressBar = null;
  }
}
