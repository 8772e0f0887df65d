/*
 * Connects CommunityCreationFragment's annotated fields and click handlers to its inflated view.
 * The constructor looks up each view by id and casts it into the matching field; a missing view or
 * a view of the wrong type fails with the quoted field description. The image and action views
 * also get click listeners that call the fragment's handlers. unbind undoes all of this exactly
 * once.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputImageView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;

/**
 * Binds the community creation page's views; clicks on the image and the action go to
 * onClickImage and onClickAction.
 */
public class CommunityCreationFragment_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind, and null after; that null is what marks the bindings
   * as cleared.
   */
  private CommunityCreationFragment target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  private View viewImage;
  private View viewAction;

  @UiThread
  public CommunityCreationFragment_ViewBinding(final CommunityCreationFragment target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_community_creation_nav, "field 'navBar'", HoneyNavigationView.class);
    view = Utils.findRequiredView(source, R.id.fragment_community_creation_image, "field 'inpImage' and method 'onClickImage'");
    target.inpImage = Utils.castView(view, R.id.fragment_community_creation_image, "field 'inpImage'", HoneyInputImageView.class);
    viewImage = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap opens a single image chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage();
      }
    });
    target.inpName = Utils.findRequiredViewAsType(source, R.id.fragment_community_creation_name, "field 'inpName'", HoneyInputView.class);
    target.inpSlug = Utils.findRequiredViewAsType(source, R.id.fragment_community_creation_slug, "field 'inpSlug'", HoneyInputView.class);
    view = Utils.findRequiredView(source, R.id.fragment_community_creation_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_community_creation_action, "field 'btnAction'", HoneyActionView.class);
    viewAction = view;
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
    CommunityCreationFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.inpImage = null;
    target.inpName = null;
    target.inpSlug = null;
    target.btnAction = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the fragment.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
