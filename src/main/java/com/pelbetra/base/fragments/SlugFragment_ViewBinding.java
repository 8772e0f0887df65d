/*
 * Binds SlugFragment's six view fields from its layout with ButterKnife and sends taps on the
 * action button to submit() through a debouncing listener. unbind nulls those fields and removes
 * the listener, and may run only once.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

public class SlugFragment_ViewBinding implements Unbinder {
  private SlugFragment target;

  /**
   * Held so unbind can detach the listener, whose closure references the fragment.
   */
  private View btnActionView;

  @UiThread
  public SlugFragment_ViewBinding(final SlugFragment target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_slug_root, "field 'root'", KeyboardRelativeLayout.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_slug_nav, "field 'navBar'", HoneyNavigationView.class);
    target.inpSlug = Utils.findRequiredViewAsType(source, R.id.fragment_slug_slug, "field 'inpSlug'", HoneyInputView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.fragment_slug_footer, "field 'footer'", RelativeLayout.class);
    target.txtSubAction = Utils.findRequiredViewAsType(source, R.id.fragment_slug_sub_action, "field 'txtSubAction'", TextView.class);
    // submit() takes no parameter, so unlike handlers that receive the clicked view, no cast of it
    // is needed.
    view = Utils.findRequiredView(source, R.id.fragment_slug_action, "field 'btnAction' and method 'submit'");
    target.btnAction = Utils.castView(view, R.id.fragment_slug_action, "field 'btnAction'", HoneyActionView.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SlugFragment target = this.target;
    // Throws on a second call, once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.navBar = null;
    target.inpSlug = null;
    target.footer = null;
    target.txtSubAction = null;
    target.btnAction = null;

    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
