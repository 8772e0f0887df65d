/*
 * Turns the activity_browser layout into typed references to its progress animation view and its
 * web view. inflate builds the view tree from the layout and passes it to bind. bind looks up both
 * ids and builds the binding only when both are found, so callers can reach the views through the
 * fields without repeated lookups. getRoot returns the RelativeLayout at the top of the tree.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbetra.base.R;
import com.pelbetra.base.views.animations.ProgressAnimationView;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressAnimationView activityBrowserAnimation;

  @NonNull
  public final WebView activityBrowserWebView;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded; that is what
   * lets the two fields be marked non-null.
   */
  private ActivityBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressAnimationView activityBrowserAnimation,
      @NonNull WebView activityBrowserWebView) {
    this.rootView = rootView;
    this.activityBrowserAnimation = activityBrowserAnimation;
    this.activityBrowserWebView = activityBrowserWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view. Attaching is
    // done by hand on the next lines, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_browser_animation;
      ProgressAnimationView activityBrowserAnimation = ViewBindings.findChildViewById(rootView, id);
      if (activityBrowserAnimation == null) {
        break missingId;
      }

      id = R.id.activity_browser_web_view;
      WebView activityBrowserWebView = ViewBindings.findChildViewById(rootView, id);
      if (activityBrowserWebView == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast requires the root of the tree to be a
      // RelativeLayout, otherwise it throws ClassCastException instead of the missing-view error.
      return new ActivityBrowserBinding((RelativeLayout) rootView, activityBrowserAnimation,
          activityBrowserWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
