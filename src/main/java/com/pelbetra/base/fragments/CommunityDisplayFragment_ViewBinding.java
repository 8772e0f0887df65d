/*
 * Connects CommunityDisplayFragment's annotated fields and its action handler to the inflated
 * view. The constructor looks up each view by id and casts it into the matching field; a missing
 * view or a view of the wrong type fails with the quoted field description. The action view also
 * gets a click listener that calls onClickAction. unbind clears the fields and the listener
 * exactly once.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

/**
 * Binds the community display page's views; the action's click goes to onClickAction.
 */
public class CommunityDisplayFragment_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind; null means the bindings have already been cleared.
   */
  private CommunityDisplayFragment target;

  /**
   * Kept only so unbind can remove the action's click listener.
   */
  private View viewAction;

  @UiThread
  public CommunityDisplayFragment_ViewBinding(final CommunityDisplayFragment target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_community_display_nav, "field 'navBar'", HoneyNavigationView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.fragment_community_display_image, "field 'imgIcon'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.fragment_community_display_name, "field 'txtName'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.fragment_community_display_info, "field 'txtInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_community_display_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_community_display_action, "field 'btnAction'", HoneyActionView.class);
    viewAction = view;
    // The debouncing listener keeps a quick double tap from calling onClickAction, and so setPage,
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDisplayFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.imgIcon = null;
    target.txtName = null;
    target.txtInfo = null;
    target.btnAction = null;

    // Removing the listener drops the anonymous class that holds a reference to the fragment.
    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
