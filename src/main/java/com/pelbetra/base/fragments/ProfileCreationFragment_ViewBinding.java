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
import com.pelbetra.base.views.HoneyInputImageView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

/**
 * The constructor must run on the UI thread after inflation.
 */
public class ProfileCreationFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which lets a second call throw.
   */
  private ProfileCreationFragment target;

  /**
   * Kept only so unbind can remove the image view's click listener; unbind also clears it.
   */
  private View imageView;

  private View actionView;

  @UiThread
  public ProfileCreationFragment_ViewBinding(final ProfileCreationFragment target, View source) {
    this.target = target;

    // Binds the layout's nine views into the fragment's fields and routes clicks on the image
    // picker and the action button to the fragment's handlers. Each lookup throws if the id is
    // absent or the view has the wrong class.
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_profile_creation_root, "field 'root'", KeyboardRelativeLayout.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.fragment_profile_creation_nav, "field 'navBar'", HoneyNavigationView.class);
    View view;
    // The clickable views are fetched untyped first, so the same View can be cast into its field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.fragment_profile_creation_image, "field 'inpImage' and method 'onClickImage'");
    target.inpImage = Utils.castView(view, R.id.fragment_profile_creation_image, "field 'inpImage'", HoneyInputImageView.class);
    imageView = view;
    // The debouncing listener drops repeated clicks fired in quick succession, so one tap does not
    // open two choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickImage();
      }
    });
    target.inpUsername = Utils.findRequiredViewAsType(source, R.id.fragment_profile_creation_username, "field 'inpUsername'", HoneyInputView.class);
    target.inpBiography = Utils.findRequiredViewAsType(source, R.id.fragment_profile_creation_bio, "field 'inpBiography'", HoneyInputView.class);
    target.inpPassword = Utils.findRequiredViewAsType(source, R.id.fragment_profile_creation_password, "field 'inpPassword'", HoneyInputView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.fragment_profile_creation_footer, "field 'footer'", RelativeLayout.class);
    target.txtSubAction = Utils.findRequiredViewAsType(source, R.id.fragment_profile_creation_sub_action, "field 'txtSubAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_profile_creation_action, "field 'btnAction' and method 'onClickAction'");
    target.btnAction = Utils.castView(view, R.id.fragment_profile_creation_action, "field 'btnAction'", HoneyActionView.class);
    actionView = view;
    // The same debouncing applies here, so a double tap cannot submit the form twice.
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
    ProfileCreationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared once; a repeat call already threw above.
    target.root = null;
    target.navBar = null;
    target.inpImage = null;
    target.inpUsername = null;
    target.inpBiography = null;
    target.inpPassword = null;
    target.footer = null;
    target.txtSubAction = null;
    target.btnAction = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer keep it reachable.
    imageView.setOnClickListener(null);
    imageView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
