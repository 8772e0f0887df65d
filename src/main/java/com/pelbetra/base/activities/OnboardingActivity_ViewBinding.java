/*
 * Binds the onboarding screen's views into an OnboardingActivity. It looks up each view by
 * resource ID in a source view, casts it to the field's type and assigns it to the activity. It
 * also routes taps on the navigation icon to the activity's onClickNav. The one-argument
 * constructor uses the window's decor view as the source, so the content view must already be set.
 * unbind may be called once: it nulls every bound field and detaches the click listener, and a
 * second call throws.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.CarouselViewPager;
import com.pelbetra.base.views.ViewPagerIndicator;

public class OnboardingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings were already released.
   */
  private OnboardingActivity target;

  /**
   * Holds the nav icon view so unbind can still remove its click listener after target.btnNav has
   * been nulled.
   */
  private View view2131296441;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the ID is absent from the source,
    // so a layout mismatch fails here instead of later as a null field.
    view = Utils.findRequiredView(source, R.id.activity_onboarding_nav_icon, "field 'btnNav' and method 'onClickNav'");
    target.btnNav = Utils.castView(view, R.id.activity_onboarding_nav_icon, "field 'btnNav'", ImageView.class);
    view2131296441 = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession, so a
    // double tap does not call onClickNav twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNav();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_nav_title, "field 'txtTitle'", TextView.class);
    target.imgCommunityLogo = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_community_logo, "field 'imgCommunityLogo'", ImageView.class);
    target.txtCommunityPosition = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_community_position, "field 'txtCommunityPosition'", TextView.class);
    target.containerWelcome = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_fragment_container, "field 'containerWelcome'", FrameLayout.class);
    target.containerOnboarding = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_view_pager_container, "field 'containerOnboarding'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_view_pager, "field 'viewPager'", CarouselViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_view_pager_indicator, "field 'indicator'", ViewPagerIndicator.class);
    target.signInAs = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_sign_in_as, "field 'signInAs'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingActivity target = this.target;
    // Keeps unbind to one call per binding and rejects a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNav = null;
    target.txtTitle = null;
    target.imgCommunityLogo = null;
    target.txtCommunityPosition = null;
    target.containerWelcome = null;
    target.containerOnboarding = null;
    target.viewPager = null;
    target.indicator = null;
    target.signInAs = null;

    // Uses the kept reference because target.btnNav was already set to null above.
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
