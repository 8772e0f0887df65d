/*
 * Butter Knife unbinder for DetailUrlDialog. The constructor finds four required views under the
 * given root and assigns them to the dialog's fields. It attaches debounced click listeners that
 * send root taps to onBackgroundClick and UrlView taps to onUrlClick. Both clicked views are kept
 * so unbind can detach their listeners. unbind works only once, and a second call throws.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.UrlView;

public class DetailUrlDialog_ViewBinding implements Unbinder {
  private DetailUrlDialog target;

  /**
   * Root view kept for detaching its background-click listener in unbind.
   */
  private View view2131297380;

  /**
   * UrlView kept for detaching its preview-click listener in unbind.
   */
  private View view2131297382;

  @UiThread
  public DetailUrlDialog_ViewBinding(DetailUrlDialog target) {
    // Searches from the dialog window's decor view, so setContentView must already have run, as
    // the dialog's constructor does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailUrlDialog_ViewBinding(final DetailUrlDialog target, View source) {
    this.target = target;

    View view;
    // The root is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.view_detail_url_dialog_root, "field 'root' and method 'onBackgroundClick'");
    target.root = Utils.castView(view, R.id.view_detail_url_dialog_root, "field 'root'", RelativeLayout.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClick();
      }
    });
    target.topText = Utils.findRequiredViewAsType(source, R.id.view_detail_url_dialog_top_text, "field 'topText'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.view_detail_url_dialog_container, "field 'container'", LinearLayout.class);
    // The UrlView likewise serves as both a field and the click source for onUrlClick.
    view = Utils.findRequiredView(source, R.id.view_detail_url_dialog_view, "field 'urlView' and method 'onUrlClick'");
    target.urlView = Utils.castView(view, R.id.view_detail_url_dialog_view, "field 'urlView'", UrlView.class);
    view2131297382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUrlClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailUrlDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.topText = null;
    target.container = null;
    target.urlView = null;

    // Listeners are removed after the fields are nulled, using the kept view references rather
    // than the target's fields.
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131297382.setOnClickListener(null);
    view2131297382 = null;
  }
}
