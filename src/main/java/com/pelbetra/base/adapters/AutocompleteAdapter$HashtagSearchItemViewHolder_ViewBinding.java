/*
 * Finds the TextView with id hashtag in a hashtag suggestion row and assigns it to the holder's
 * textView, failing with an exception if it is absent or of another type. unbind nulls the field
 * and throws if the bindings were already cleared.
 */
package com.pelbetra.base.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class AutocompleteAdapter$HashtagSearchItemViewHolder_ViewBinding implements Unbinder {
  private AutocompleteAdapter.HashtagSearchItemViewHolder target;

  @UiThread
  public AutocompleteAdapter$HashtagSearchItemViewHolder_ViewBinding(AutocompleteAdapter.HashtagSearchItemViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.hashtag, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutocompleteAdapter.HashtagSearchItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
