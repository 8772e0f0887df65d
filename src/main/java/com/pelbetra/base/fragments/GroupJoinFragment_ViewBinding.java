/*
 * ButterKnife binding that looks up each bound view in the inflated layout, assigns it to the
 * fragment's fields and routes submit taps to onSubmit. unbind nulls those fields and detaches the
 * click listener. The constructor runs on the UI thread against the inflated root. unbind can
 * succeed only once per binding.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupJoinFragment_ViewBinding implements Unbinder {
  private GroupJoinFragment target;

  /**
   * Keeps the submit view so that unbind can still detach its listener after the fragment's field
   * has been cleared.
   */
  private View view2131296893;

  @UiThread
  public GroupJoinFragment_ViewBinding(final GroupJoinFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the layout lacks the id or the view has
    // another type, so layout changes must keep these ids and classes.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_back, "field 'backButton'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_header, "field 'header'", TextView.class);
    target.headerInfo = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_info, "field 'headerInfo'", TextView.class);
    target.headerProfile = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_profile_header, "field 'headerProfile'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_username, "field 'username'", TextView.class);
    target.bioText = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_bio_text, "field 'bioText'", TextView.class);
    target.charactersRemaining = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_character_count_remaining, "field 'charactersRemaining'", TextView.class);
    target.applicationContainer = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_application, "field 'applicationContainer'", LinearLayout.class);
    target.applicationText = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_application_text, "field 'applicationText'", TextView.class);
    // The submit view is fetched once as a plain View because it serves both the field and the
    // click method; castView then checks it is a Button.
    view = Utils.findRequiredView(source, R.id.fragment_group_join_submit, "field 'submitButton' and method 'onSubmit'");
    target.submitButton = Utils.castView(view, R.id.fragment_group_join_submit, "field 'submitButton'", Button.class);
    view2131296893 = view;
    // The debouncing listener drops further clicks that arrive before the earlier click has been
    // handled, so a double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupJoinFragment target = this.target;
    // The target reference is the "still bound" marker; a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.header = null;
    target.headerInfo = null;
    target.headerProfile = null;
    target.username = null;
    target.bioText = null;
    target.charactersRemaining = null;
    target.applicationContainer = null;
    target.applicationText = null;
    target.submitButton = null;

    // Removing the listener also drops the anonymous class's hold on the fragment.
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
  }
}
