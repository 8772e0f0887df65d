/*
 * Binds UserBioFieldView's text view and routes clicks on it to onFocus, then undoes both in
 * unbind. A single lookup serves as both the field and the click source, and a second unbind
 * throws.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class UserBioFieldView_ViewBinding implements Unbinder {
  private UserBioFieldView target;

  private View focusView;

  @UiThread
  public UserBioFieldView_ViewBinding(UserBioFieldView target) {
    this(target, target);
  }

  @UiThread
  public UserBioFieldView_ViewBinding(final UserBioFieldView target, View source) {
    this.target = target;

    // The view is found once and kept in focusView so that unbind can later remove the click
    // listener from it.
    focusView = Utils.findRequiredView(source, R.id.view_user_bio_input, "field 'inputTextView' and method 'onFocus'");
    target.inputTextView = Utils.castView(focusView, R.id.view_user_bio_input, "field 'inputTextView'", TextView.class);
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start the editor activity twice.
    focusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFocus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBioFieldView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTextView = null;

    // Removing the listener stops later clicks from calling onFocus on a view whose binding has
    // been cleared.
    focusView.setOnClickListener(null);
    focusView = null;
  }
}
