/*
 * Binds the ten child views of a video player card into VideoPostPlayerCardView's package-visible
 * fields, and later clears them. The constructor fills every field from the source hierarchy by
 * resource id. unbind nulls the same fields and may run only once per binding instance.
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

public class VideoPostPlayerCardView_ViewBinding implements Unbinder {
  /**
   * The card being bound. The constructor sets it and unbind resets it to null, which is how a
   * repeated unbind is detected.
   */
  private VideoPostPlayerCardView target;

  @UiThread
  public VideoPostPlayerCardView_ViewBinding(VideoPostPlayerCardView target) {
    // Uses the card itself as the search root, so ids are looked up among the card's own
    // descendants.
    this(target, target);
  }

  @UiThread
  public VideoPostPlayerCardView_ViewBinding(VideoPostPlayerCardView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, and the typed variant also throws if the view has a
    // different class; the quoted text names the field in that error. processingView and divider
    // are kept as plain View.
    target.processingView = Utils.findRequiredView(source, R.id.view_video_post_player_card_processing, "field 'processingView'");
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.view_video_post_card_container, "field 'cardContainer'", CardView.class);
    target.featuredTag = Utils.findRequiredViewAsType(source, R.id.featured_tag, "field 'featuredTag'", RelativeLayout.class);
    target.featuredImage = Utils.findRequiredViewAsType(source, R.id.featured_image, "field 'featuredImage'", AppCompatImageView.class);
    target.postVideoView = Utils.findRequiredViewAsType(source, R.id.view_video_post_player_card_video_view, "field 'postVideoView'", PostVideoView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.view_video_post_player_card_user_view, "field 'userView'", PostUserView.class);
    target.postTextView = Utils.findRequiredViewAsType(source, R.id.view_video_post_player_card_text, "field 'postTextView'", PostTextView.class);
    target.postUrlView = Utils.findRequiredViewAsType(source, R.id.view_video_post_player_card_url, "field 'postUrlView'", UrlView.class);
    target.divider = Utils.findRequiredView(source, R.id.view_post_card_lower_divider, "field 'divider'");
    target.actionView = Utils.findRequiredViewAsType(source, R.id.view_video_post_player_card_action_view, "field 'actionView'", PostActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPostPlayerCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the null check above instead of
    // running the clearing again.
    this.target = null;

    // Nulls each field set in the constructor, so the card no longer holds references to its child
    // views.
    target.processingView = null;
    target.cardContainer = null;
    target.featuredTag = null;
    target.featuredImage = null;
    target.postVideoView = null;
    target.userView = null;
    target.postTextView = null;
    target.postUrlView = null;
    target.divider = null;
    target.actionView = null;
  }
}
