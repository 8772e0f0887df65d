/*
 * Base for fragments that show posts with a comment bar, leaving the community, current user and
 * bar to subclasses. onCreate builds a gif library with this fragment as its listener.
 * setupCommentBar configures the bar with autocomplete, accent colours, screen width and upload
 * progress, and onDestroy undoes the progress subscription. Activity and permission results are
 * passed to the media helpers. Commenting on a post opens a reply prefilled with the author's
 * handle.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.dramelia.giphy.GiphyLibrary;
import com.pelbetra.base.R;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.ReadExternalStoragePermission;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.CommentBarView;

import java.util.Locale;

import javax.inject.Inject;

public abstract class InjectedChildrenViewFragment<P extends LanteniaPresenter> extends InjectedInteractionFragment<P> implements CommentBarView.CommentBarActions, PostMenuExtension.OnMenuClickListener, GiphyLibrary.Listener {
  /**
   * Created in onCreate, before onActivityResult can forward results to it; its gif picks come
   * back through onGiphySelected.
   */
  protected GiphyLibrary gifLibrary;

  @Inject Config config;
  @Inject UploadPostManager uploadManager;
  @Inject SearchService searchService;

  public abstract Community getCurrentCommunity();

  public abstract User getCurrentUser();

  protected abstract CommentBarView getCommentBar();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    gifLibrary = new GiphyLibrary();
    gifLibrary.listener = this;
  }

  // forwards results to the camera, video, gallery and gif helpers
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result goes to all five helpers before the superclass, whatever the request code.
    Camera.onActivityResult(requestCode, resultCode, data);
    Video.onActivityResult(requestCode, resultCode, data);
    VideoTrimmer.onActivityResult(requestCode, resultCode, data);
    Gallery.onActivityResult(requestCode, resultCode, data);
    gifLibrary.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    ReadExternalStoragePermission.onRequestPermissionsResult(requestCode);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // A subclass may return no comment bar, and this is the only null check; onCommentClicked and
    // setupCommentBar call the bar directly.
    if (getCommentBar() != null) {
      getCommentBar().unsubscribeProgress();
      getCommentBar().onViewDestroyed();
    }
  }

  /* Adapter Listener */
  @Override
  public void onCommentClicked(Post aPost, View v, boolean longClick) {
    // Example: for author handle user1 the reply field starts with "@user1 ". Locale.US keeps the
    // formatting independent of the device locale.
    getCommentBar().showReplyView(getReplyToId(aPost), aPost.user.getUsername(), String.format(Locale.US, "@%s ", aPost.user.getUsername()));
  }

  /* Listeners */
  public void onPostLiked(Post aPost) {

  }

  public void onPostDeleted(Post aPost) {

  }

  public void onPostFlagged(Post aPost) {

  }

  /* Setup */
  protected void setupCommentBar() {
    // The community accent colour fills both colour parameters, and the POST input type selects
    // the post variant of the bar.
    getCommentBar().setUpView(this, config, new AutocompletePresenter(searchService), getCurrentCommunity().getAccentColor(), getCurrentCommunity().getAccentColor(), CommentBarView.InputType.POST);
    // Animations are sized to the full display width from the system metrics, not to this
    // fragment's width.
    getCommentBar().setUpAnimations(Resources.getSystem().getDisplayMetrics().widthPixels);
    getCommentBar().setUpListener(this);
    getCommentBar().subscribeProgress(uploadManager);
  }

  /* CommentBarActions */
  @Override
  public void onMenuClicked(Post aPost) {
    PostMenuExtension.showPostMenu(getActivity(), aPost, getCurrentUser(), getCurrentCommunity(), this).show();
  }

  @Override
  public void onSelectMediaAnalytics(int aResourceId) {
    // Only the gif button logs an event; other resource ids pass through with nothing logged.
    switch (aResourceId) {
      case R.id.view_comment_bar_btn_gif:
        logEvent("giphy_viewed", null);

    }
  }

  /* Menu  Actions */
  @Override
  public void onEditPost(Post aPost) {
    startActivity(IntentFactory.editPost(getActivity(), aPost));
  }

  /* Library Listeners */
  @Override
  public void onGiphySelected(String aGifUrl) {
    getCommentBar().setGif(aGifUrl);
  }

  /* Helpers */
  // a comment on a reply is addressed to the reply's parent post
  private static String getReplyToId(Post aPost) {
    // Example: a reply with parentId "p1" returns "p1"; a reply with an empty parentId, or a
    // top-level post, returns the post's own id.
    return aPost.isReply() && !TextUtils.isEmpty(aPost.parentId) ? aPost.parentId : aPost.id;
  }
}
