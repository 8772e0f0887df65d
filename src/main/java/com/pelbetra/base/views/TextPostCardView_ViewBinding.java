/*
 * Fills the nine child-view fields of a TextPostCardView from its layout and empties them again on
 * unbind. No listeners are attached, so the binding only holds field references; unbind nulls them
 * all and may be called once. Because the card keeps these fields, its getters return null after
 * unbind.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class TextPostCardView_ViewBinding implements Unbinder {
  private TextPostCardView target;

  @UiThread
  public TextPostCardView_ViewBinding(TextPostCardView target) {
    // Passing the card as the source means children are searched within the card itself.
    this(target, target);
  }

  @UiThread
  public TextPostCardView_ViewBinding(TextPostCardView target, View source) {
    this.target = target;

    // processingView and divider are fetched as plain View, so any view type is accepted for them;
    // each of the other children must match its stated class or the lookup throws.
    target.processingView = Utils.findRequiredView(source, R.id.view_text_post_card_processing, "field 'processingView'");
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_container, "field 'cardContainer'", CardView.class);
    target.featuredTag = Utils.findRequiredViewAsType(source, R.id.featured_tag, "field 'featuredTag'", RelativeLayout.class);
    target.featuredImage = Utils.findRequiredViewAsType(source, R.id.featured_image, "field 'featuredImage'", AppCompatImageView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_user_view, "field 'userView'", PostUserView.class);
    target.postTextView = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_text_view, "field 'postTextView'", PostTextView.class);
    target.postUrlView = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_url, "field 'postUrlView'", UrlView.class);
    target.divider = Utils.findRequiredView(source, R.id.view_post_card_lower_divider, "field 'divider'");
    target.actionView = Utils.findRequiredViewAsType(source, R.id.view_text_post_card_action_view, "field 'actionView'", PostActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextPostCardView target = this.target;
    // A repeated unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.processingView = null;
    target.cardContainer = null;
    target.featuredTag = null;
    target.featuredImage = null;
    target.userView = null;
    target.postTextView = null;
    target.postUrlView = null;
    target.divider = null;
    target.actionView = null;
  }
}
