/*
 * Assigns ImagePostCardView's ten bound fields by looking up their ids in a source view, and
 * unbind() sets them all back to null. Each lookup is required, so a missing id or a view of the
 * wrong class fails while binding instead of leaving a null field.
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

public class ImagePostCardView_ViewBinding implements Unbinder {
  private ImagePostCardView target;

  @UiThread
  public ImagePostCardView_ViewBinding(ImagePostCardView target) {
    // Searches the card itself, the same tree init() binds from.
    this(target, target);
  }

  @UiThread
  public ImagePostCardView_ViewBinding(ImagePostCardView target, View source) {
    this.target = target;

    // processingView and divider are plain View fields, so they use findRequiredView without a
    // type check. The others are checked against their declared classes.
    target.processingView = Utils.findRequiredView(source, R.id.view_image_post_card_processing, "field 'processingView'");
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_container, "field 'cardContainer'", CardView.class);
    target.featuredTag = Utils.findRequiredViewAsType(source, R.id.featured_tag, "field 'featuredTag'", RelativeLayout.class);
    target.featuredImage = Utils.findRequiredViewAsType(source, R.id.featured_image, "field 'featuredImage'", AppCompatImageView.class);
    // The layout must declare these custom view classes at these ids for the typed lookups to
    // succeed.
    target.postImageView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_image_view, "field 'postImageView'", PostImageView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_user_view, "field 'userView'", PostUserView.class);
    target.postTextView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_text, "field 'postTextView'", PostTextView.class);
    target.postUrlView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_url, "field 'postUrlView'", UrlView.class);
    target.divider = Utils.findRequiredView(source, R.id.view_post_card_lower_divider, "field 'divider'");
    target.actionView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_action_view, "field 'actionView'", PostActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePostCardView target = this.target;
    // A second unbind() throws since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.processingView = null;
    target.cardContainer = null;
    target.featuredTag = null;
    target.featuredImage = null;
    target.postImageView = null;
    target.userView = null;
    target.postTextView = null;
    target.postUrlView = null;
    target.divider = null;
    target.actionView = null;
  }
}
