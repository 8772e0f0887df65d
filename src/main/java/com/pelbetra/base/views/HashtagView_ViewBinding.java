/*
 * Holds the target from construction until unbind: the constructor finds each required view in the
 * source and stores it in the target's fields, and unbind clears those fields again.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds the hashtag card's title and description into the fields of a HashtagView.
 */
public class HashtagView_ViewBinding implements Unbinder {
  private HashtagView target;

  @UiThread
  public HashtagView_ViewBinding(HashtagView target) {
    // The one-argument form searches the target itself for the views.
    this(target, target);
  }

  @UiThread
  public HashtagView_ViewBinding(HashtagView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HashtagView target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDescription = null;
  }
}
