/*
 * Gives presenter-backed fragments one shared response to taps on post cards. Users, likes,
 * comments, content and media open screens built by IntentFactory. Links either show a detail
 * dialog or open directly, and hashtags and mentions open their own pages. A like goes through
 * PostUtils and flips the icon's own state, while menu and follow taps do nothing unless a
 * subclass overrides them.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.view.View;

import com.pelbetra.base.activities.DetailUrlDialog;
import com.pelbetra.base.activities.LanteniaActivity;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.PostUtils;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.views.LikeIconView;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.PostCardView;

public abstract class InjectedInteractionFragment<P extends LanteniaPresenter> extends InjectedFragment<P> implements PostCardView.OnInteractionListener {

  @Override
  public void onMenuClicked(Post post) {

  }

  @Override
  public void onUserClicked(User user) {
    startActivity(IntentFactory.user(getActivity(), user.id));
  }

  @Override
  public void onFollowClicked(User user) {

  }

  @Override
  public void onLikesClicked(Post post) {
    startActivity(IntentFactory.likes(getActivity(), post.id));
  }

  @Override
  public void onLiked(Post post, View icon) {
    // PostUtils.like receives only the icon, not the post; the toggle below changes the icon's
    // drawn state only when the icon is a LikeIconView.
    PostUtils.like(icon);

    if (icon instanceof LikeIconView) {
      ((LikeIconView) icon).toggleLike();
    }
  }

  @Override
  public void onShareClicked(Post post) {
    IntentFactory.share(getActivity(), post);
  }

  /**
   * Content taps always open the post with focus set to false, whereas onCommentClicked passes its
   * caller's focus flag through unchanged.
   */
  @Override
  public void onContentClicked(Post post, View view) {
    startActivity(IntentFactory.posts(getActivity(), post, false));
  }

  @Override
  public void onMediaClicked(Post post) {
    // startActivities launches the post screen and the full-screen media screen in one call, with
    // the media screen on top, so leaving the media returns to the post rather than to this
    // fragment.
    getContext().startActivities(new Intent[] {
      IntentFactory.posts(getContext(), post.getId(), false),
      IntentFactory.fullscreenMedia(getContext(), post)
    });
  }

  @Override
  public void onCommentClicked(Post post, View view, boolean focus) {
    startActivity(IntentFactory.posts(getActivity(), post, focus));
  }

  @Override
  public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta meta) {
    DetailUrlDialog detailUrlDialog = new DetailUrlDialog(getContext());

    detailUrlDialog.setMeta(meta);
    detailUrlDialog.setSpan(span);
    // The dialog gets this fragment as its listener, alongside the clicked span and the link's
    // metadata.
    detailUrlDialog.setListener(this);
    detailUrlDialog.show();
  }

  @Override
  public void url(String url) {
    UrlUtils.openUrl(getContext(), url);
  }

  @Override
  public void hashtag(String tag) {
    startActivity(IntentFactory.hashtag(getContext(), tag, true));
  }

  @Override
  public void mention(String mention) {
    startActivity(IntentFactory.user(getContext(), mention));
  }

  /**
   * Impressions are logged only when hosted by a LanteniaActivity; in any other host they are
   * dropped.
   */
  @Override
  public void logImpression(View postView, Post post) {
    if (getActivity() instanceof LanteniaActivity) {
      ((LanteniaActivity) getActivity()).logPostImpression(postView, post, null);
    }
  }

}
