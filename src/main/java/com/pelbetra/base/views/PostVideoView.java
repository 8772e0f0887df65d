/*
 * Plays a post's video inline with ExoPlayer over HLS, reading from the live stream's playback URL
 * for live posts and from the media's HLS URL otherwise. init creates the player once and attaches
 * it to the player view; setPost lays out media and live state, prepares the source and starts
 * playback, and wires the fullscreen button to the interaction listener. setPost, prepare,
 * setPlaying and the position methods use the player without a null check, so it must exist first.
 * Recoverable playback errors come back through onPlayerError and re-prepare the stream.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.pelbetra.base.R;
import com.pelbetra.base.listeners.ExoPlayerListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.TextUtils;

public class PostVideoView extends AbstractVideoPostView implements MediaControllable, ExoPlayerListener.Listener {

  public interface OnInteractionListener {
    void onFullscreenVideoClicked(PostVideoView postVideoView, Post post);
  }

  private OnInteractionListener listener;

  protected SimpleExoPlayer player;

  /**
   * Position of the last retried error; Long.MIN_VALUE matches no real position, so the first
   * recoverable error is always retried.
   */
  private long lastErrorPosition = Long.MIN_VALUE;

  @BindView(R.id.view_post_video_live_badge) protected LiveBadgeView liveBadge;
  @BindView(R.id.view_post_video_live_processing) protected LiveTransmuxingView liveProcessing;
  @BindView(R.id.view_post_video_container) protected RelativeLayout rootView;
  @BindView(R.id.view_post_video_video) protected SimpleExoPlayerView videoView;
  @BindView(R.id.view_post_video_sponsor_view) protected AppCompatImageView sponsorView;
  @BindView(R.id.view_post_video_multi_icon) protected MultiMediaIconView iconView;
  @BindView(R.id.exo_ctrl) protected FrameLayout exoCtrl;
  @BindView(R.id.exo_meta) protected LinearLayout exoMeta;
  @BindView(R.id.exo_fullscreen) protected ImageButton exoFullscreen;

  public PostVideoView(Context context, Community community, Post post, OnInteractionListener listener) {
    super(context, community, post);
    this.listener = listener;
  }

  public PostVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PostVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void init() {
    super.init();
    initPlayer();
  }

  @Override
  void setPost(Post post) {
    super.setPost(post);

    // A null post leaves the player unprepared and the fullscreen button without a listener.
    if (post == null) return;

    layoutMedia(post);
    layoutLive(post);

    // Builds the source for this post and asks for playback straight away, unless setPlaying holds
    // it paused.
    prepare();

    // Checked at click time, so a listener set later through setOnInteractionListener is still
    // used.
    exoFullscreen.setOnClickListener(view -> {
      if (listener != null) {
        listener.onFullscreenVideoClicked(PostVideoView.this, post);
      }
    });
  }

  @Override
  public void layoutLive(Post post) {
    boolean isLivePosting = post.isLive();

    // INVISIBLE rather than GONE hides playback controls for live posts while keeping their space
    // in the layout.
    exoCtrl.setVisibility(isLivePosting ? INVISIBLE : VISIBLE);
    exoMeta.setVisibility(isLivePosting ? INVISIBLE : VISIBLE);
    liveBadge.setPost(post);
    liveProcessing.setPost(post);

  }

  @Override
  public void setMultiMediaListener(OnClickListener listener) {
    iconView.setOnClickListener(listener);
  }

  @Override
  protected void setMultiMediaIcon(Post post) {
    iconView.setPost(post);
  }

  /**
   * Visibility changes are accepted and ignored.
   */
  @Override
  public void onVisibilityChange(int visibility) {

  }

  @Override
  protected void setSponsor(Post post) {
    sponsorView.setVisibility(post.isSponsored() ? VISIBLE : GONE);
    String logo = post.getSponsorLogo().getStandardResolution();
    if (!TextUtils.isEmpty(logo)) {
      Glide.with(getContext()).load(logo).into(sponsorView);
    }
  }

  @Override
  protected void setContentViewMinimumSize(int width, int height) {
    ViewGroup.LayoutParams param = rootView.getLayoutParams();
    param.height = height;
    param.width = width;
    rootView.setLayoutParams(param);

    param = videoView.getLayoutParams();
    param.height = height;
    param.width = width;
    videoView.setLayoutParams(param);

    // Resizing also re-prepares the source and requests playback again.
    prepare();
  }

  @Override
  int getLayoutResource() {
    return R.layout.view_post_video;
  }

  public void setOnInteractionListener(OnInteractionListener listener) {
    this.listener = listener;
  }
  //EXO STUFF

  @Override
  public void prepare() {
    // Builds a fresh HLS source from the current post each time, so a retry picks up the same URL
    // again.
    prepareMediaSource();
    setPlaying(true);
  }

  @Override
  public void setPlaying(boolean play) {
    // A live post that is not streaming stays paused whatever the caller passes.
    if (post.isLive() && !post.isStreaming()) {
      player.setPlayWhenReady(false);
    } else {
      player.setPlayWhenReady(play);
    }
  }

  @Override
  public boolean isPlaying() {
    // Reports the play-when-ready flag, so it can be true while the player is still buffering.
    return player.getPlayWhenReady();
  }

  @Override
  public long getPosition() {
    return player.getCurrentPosition();
  }

  @Override
  public void setPosition(long position) {
    player.seekTo(position);
  }

  @Override
  public void showThumbnail() {
    videoView.hideController();
  }

  @Override
  public void release() {
    // Guarded against a player that was never created; the field keeps the released instance, so
    // initPlayer will not create a new one afterwards.
    if (player != null) {
      player.clearVideoSurface();
      player.release();
    }
  }

  private void initPlayer() {
    ExoPlayerListener listener = new ExoPlayerListener(this);
    // The player is created once and reused; a later call only reattaches it and a new listener to
    // the view.
    if (player == null) {
      DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext());
      DefaultTrackSelector trackSelector = new DefaultTrackSelector();
      DefaultLoadControl loadControl = new DefaultLoadControl();
      player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl);
      player.addListener(listener);
    }
    videoView.setPlayer(player);
    videoView.setControllerVisibilityListener(listener);
  }

  private void prepareMediaSource() {
    String url = post.isLive() ? post.getLiveStream().getPlaybackUrl() : post.getMedia().getHls();
    // "au" is the user agent sent with every HTTP request for the playlist and segments.
    HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(new DefaultHttpDataSourceFactory("au")).createMediaSource(Uri.parse(url));
    // The two false flags keep the current position and state when the new source is prepared.
    player.prepare(hlsMediaSource, false, false);
  }

  @Override
  public void onPlayerError(ExoPlaybackException error) {
    Throwable cause = error.getCause();
    // Falling behind the live window, HTTP failures and a stuck playlist are treated as
    // recoverable, and playback is re-prepared unless it failed again at the same position. Any
    // other error leaves the player stopped.
    long position = player.getCurrentPosition();
    if ((cause instanceof BehindLiveWindowException
        || cause instanceof HttpDataSource.HttpDataSourceException
        || cause instanceof HlsPlaylistTracker.PlaylistStuckException)
        && position != lastErrorPosition) {
      // Recorded before retrying, so a second failure at the same position, e.g. two errors both
      // at 12000 ms, is not retried again.
      lastErrorPosition = position;
      if (cause instanceof BehindLiveWindowException) {
        // Falling behind the live window is recovered by jumping to the default position, the live
        // edge for a live stream, before re-preparing.
        player.seekToDefaultPosition();
      }
      prepare();
    }
  }
}
