/*
 * Binds TermsActivity's four views with ButterKnife and routes clicks on the action view to
 * action(). The constructor looks up each required view under the root and keeps the action view
 * so unbind can remove its listener. Unbind clears every field and may run only once.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds the terms screen's texts and action; the action's click goes to action().
 */
public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  /**
   * Held only so unbind can detach the click listener after the target's fields are cleared.
   */
  private View viewAction;

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsActivity_ViewBinding(final TermsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_terms_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.activity_terms_subtitle, "field 'subtitle'", TextView.class);
    target.termsText = Utils.findRequiredViewAsType(source, R.id.activity_terms_terms, "field 'termsText'", TextView.class);
    // The action view is fetched once and serves as both the field and the click source, so the
    // two always refer to the same view.
    view = Utils.findRequiredView(source, R.id.activity_terms_action, "field 'actionButton' and method 'action'");
    target.actionButton = Utils.castView(view, R.id.activity_terms_action, "field 'actionButton'", TextView.class);
    viewAction = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread runs its posted
    // reset, so a quick double tap calls action() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.termsText = null;
    target.actionButton = null;

    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
