/*
 * Binds DirectMessagingActivity's views by resource id to its fields and wires the settings button
 * to clickOpenSettings through a DebouncingOnClickListener. unbind reverses this: it nulls the
 * fields and detaches the listener, and it can run only once per binding.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.ZeroStateLayout;

public class DirectMessagingActivity_ViewBinding implements Unbinder {
  private DirectMessagingActivity target;

  private View view2131296319;

  @UiThread
  public DirectMessagingActivity_ViewBinding(DirectMessagingActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectMessagingActivity_ViewBinding(final DirectMessagingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the id is missing from the layout or the
    // view has a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_direct_messaging_title, "field 'title'", AppCompatTextView.class);
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.activity_direct_messaging_zero_state, "field 'zeroStateLayout'", ZeroStateLayout.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.activity_direct_messaging_comment_bar, "field 'commentBar'", CommentBarView.class);
    target.connection = Utils.findRequiredViewAsType(source, R.id.activity_direct_messaging_connection, "field 'connection'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.activity_direct_messaging_settings, "method 'clickOpenSettings'");
    // The settings view is kept so that unbind can detach its listener.
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectMessagingActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.zeroStateLayout = null;
    target.commentBar = null;
    target.connection = null;

    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
