/*
 * Looks up the biography, custom-field container, group title, zero-state text, tag container,
 * social title and social container by id in a root view and stores them in the fragment's fields;
 * unbind nulls the same seven fields and the stored target. The biography must be a LinkedTextView
 * and the groups container a TagView.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.tagview.TagView;
import com.pelbetra.base.R;
import com.pelbetra.base.views.LinkedTextView;

public class UserAboutFragment_ViewBinding implements Unbinder {
  private UserAboutFragment target;

  @UiThread
  public UserAboutFragment_ViewBinding(UserAboutFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing from the layout or the view
    // has another type.
    target.textBiography = Utils.findRequiredViewAsType(source, R.id.fragment_user_about_biography, "field 'textBiography'", LinkedTextView.class);
    target.containerFields = Utils.findRequiredViewAsType(source, R.id.fragment_user_about_fields_container, "field 'containerFields'", LinearLayout.class);
    target.titleGroups = Utils.findRequiredViewAsType(source, R.id.fragment_user_about_groups_title, "field 'titleGroups'", TextView.class);
    target.zeroStateGroups = Utils.findRequiredViewAsType(source, R.id.fragment_user_about_groups_zero_state, "field 'zeroStateGroups'", TextView.class);
    target.containerGroups = Utils.findRequiredViewAsType(source, R.id.fragment_user_about_groups_container, "field 'containerGroups'", TagView.class);
    target.titleSocial = Utils.findRequiredViewAsType(source, R.id.fragment_user_about_social_title, "field 'titleSocial'", TextView.class);
    target.containerSocial = Utils.findRequiredViewAsType(source, R.id.fragment_user_about_social_container, "field 'containerSocial'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAboutFragment target = this.target;
    // Clearing the target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBiography = null;
    target.containerFields = null;
    target.titleGroups = null;
    target.zeroStateGroups = null;
    target.containerGroups = null;
    target.titleSocial = null;
    target.containerSocial = null;
  }
}
