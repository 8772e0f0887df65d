/*
 * Connects a PostCreationMenu to the views of its inflated layout. Each required view is looked up
 * by id and stored in the menu's fields. Each tappable view gets a debouncing click listener that
 * calls the matching menu method. Tappable views are also kept in this object so unbind can later
 * detach their listeners and drop every reference, after which the binding cannot be used again.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PostCreationMenu_ViewBinding implements Unbinder {
  private PostCreationMenu target;

  private View view2131297465;
  private View view2131297466;
  private View view2131297463;
  private View view2131297467;
  private View view2131297462;
  private View view2131297464;

  @UiThread
  public PostCreationMenu_ViewBinding(PostCreationMenu target) {
    // The menu serves as its own root for the id lookups.
    this(target, target);
  }

  @UiThread
  public PostCreationMenu_ViewBinding(final PostCreationMenu target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.view_post_creation_menu_overlay, "field 'overlay' and method 'onOverlayClicked'");
    target.overlay = view;
    // The view is kept only so unbind can remove its click listener.
    view2131297465 = view;
    // The debouncing listener ignores repeated taps that arrive before an earlier tap has been
    // handled, so one quick double tap does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverlayClicked();
      }
    });
    // menuBar has no click handler, so no reference to it is kept for unbind.
    target.menuBar = Utils.findRequiredViewAsType(source, R.id.view_post_creation_menu_bar, "field 'menuBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_post_creation_menu_text, "method 'onMenuTypeTextClicked'");
    view2131297466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuTypeTextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_post_creation_menu_image, "method 'onMenuTypeImageClicked'");
    view2131297463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuTypeImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_post_creation_menu_video, "method 'onMenuTypeVideoClicked'");
    view2131297467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuTypeVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_post_creation_menu_gallery, "method 'onMenuTypeGalleryClicked'");
    view2131297462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuTypeGalleryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_post_creation_menu_live, "method 'onMenuTypeLiveClicked'");
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuTypeLiveClicked();
      }
    });
    // The list order is text, image, video, gallery, live. PostCreationMenu.setUp hides the last
    // entry, so live must stay last.
    target.menuItems = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.view_post_creation_menu_text, "field 'menuItems'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.view_post_creation_menu_image, "field 'menuItems'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.view_post_creation_menu_video, "field 'menuItems'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.view_post_creation_menu_gallery, "field 'menuItems'", AppCompatImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.view_post_creation_menu_live, "field 'menuItems'", AppCompatImageButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCreationMenu target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call is detected even if the clearing below
    // throws.
    this.target = null;

    target.overlay = null;
    target.menuBar = null;
    target.menuItems = null;

    // Removing each listener drops the handler's reference to the menu, and nulling the field
    // drops this object's reference to the view.
    view2131297465.setOnClickListener(null);
    view2131297465 = null;
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
    view2131297463.setOnClickListener(null);
    view2131297463 = null;
    view2131297467.setOnClickListener(null);
    view2131297467 = null;
    view2131297462.setOnClickListener(null);
    view2131297462 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
  }
}
