/*
 * Looks up the animation view and the title text in a root view by id and stores them in the
 * fragment's fields; unbind clears both fields and the stored target. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbetra.base.R;

public class TransitionFragment_ViewBinding implements Unbinder {
  private TransitionFragment target;

  @UiThread
  public TransitionFragment_ViewBinding(TransitionFragment target, View source) {
    this.target = target;

    // Fails, naming the quoted field, if the id is absent or the view has another type.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.fragment_transition_animation, "field 'animationView'", LottieAnimationView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.fragment_transition_text, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransitionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.txtTitle = null;
  }
}
