/*
 * Connects an InviteFragment to its inflated layout. The constructor finds each annotated view by
 * id, casts it to the field's type and assigns it. It also wires click listeners on the link box,
 * the info text and the action button to onClickShare, onClickControlCenter and onClickAction. It
 * keeps the fragment and the three clickable views so that unbind can later null every view field
 * and detach the listeners; unbind may run only once per binding.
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

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  /**
   * view2131296900, view2131296899 and view2131296896 hold the link box, the info text and the
   * action button, kept only so unbind can remove their click listeners.
   */
  private View view2131296900;

  private View view2131296899;

  private View view2131296896;

  @UiThread
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the given field description when the id is absent, so a
    // layout missing any of these views fails here at binding time rather than later.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_invite_nav, "field 'navBar'", HoneyNavigationView.class);
    target.shareLink = Utils.findRequiredViewAsType(source, R.id.fragment_invite_link_url, "field 'shareLink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_invite_link_box, "field 'shareBox' and method 'onClickShare'");
    target.shareBox = Utils.castView(view, R.id.fragment_invite_link_box, "field 'shareBox'", RoundRectView.class);
    view2131296900 = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive in quick
    // succession, so a double tap on the share box starts the chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShare();
      }
    });
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.fragment_invite_link_box_icon, "field 'shareIcon'", ImageView.class);
    target.shareDetail = Utils.findRequiredViewAsType(source, R.id.fragment_invite_link_detail, "field 'shareDetail'", TextView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.fragment_invite_header, "field 'txtHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_invite_info, "field 'txtInfo' and method 'onClickControlCenter'");
    target.txtInfo = Utils.castView(view, R.id.fragment_invite_info, "field 'txtInfo'", TextView.class);
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickControlCenter();
      }
    });
    target.btnSubAction = Utils.findRequiredViewAsType(source, R.id.fragment_invite_sub_action, "field 'btnSubAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_invite_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_invite_action, "field 'btnAction'", HoneyActionView.class);
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    // A second unbind finds target already null and throws, which keeps a binding from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.shareLink = null;
    target.shareBox = null;
    target.shareIcon = null;
    target.shareDetail = null;
    target.txtHeader = null;
    target.txtInfo = null;
    target.btnSubAction = null;
    target.btnAction = null;

    // Detaching the listeners stops the anonymous listeners, which capture the fragment, from
    // keeping it reachable through the views.
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
  }
}
