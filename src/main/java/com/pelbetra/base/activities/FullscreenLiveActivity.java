/*
 * Plays a live post's HLS stream full screen with ExoPlayer. onCreate builds the player, then
 * attaches to the presenter with the post id. Each onPostLoaded updates the badge, the processing
 * view and the sponsor, re-prepares the player only when the playback URL changes, and plays only
 * while the post is streaming. onPlayerError re-prepares after the player falls behind the live
 * window, an HTTP failure or a stuck playlist. The player is released in onDestroy.
 */
package com.pelbetra.base.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.pelbetra.base.contracts.FullscreenLiveContract;
import com.pelbetra.base.listeners.ExoPlayerListener;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.LiveBadgeView;
import com.pelbetra.base.views.LiveTransmuxingView;

/**
 * Plays one live post full screen. Its badge follows the stream, and playback pauses once the
 * stream has ended.
 */
public class FullscreenLiveActivity extends InjectedActivity<FullscreenLiveContract.Presenter>
        implements FullscreenLiveContract.View, ExoPlayerListener.Listener {

    public static final String EXTRA_POST_ID = "FullscreenLiveActivity.extra_post_id";

    @BindView(R.id.activity_fullscreen_live_video_view) protected SimpleExoPlayerView videoView;
    @BindView(R.id.activity_fullscreen_live_processing) protected LiveTransmuxingView liveProcessing;
    @BindView(R.id.activity_fullscreen_live_badge) protected LiveBadgeView liveBadge;
    @BindView(R.id.activity_fullscreen_live_sponsor) protected ImageView sponsorView;
    @BindView(R.id.exo_ctrl) protected FrameLayout exoCtrl;
    @BindView(R.id.exo_meta) protected LinearLayout exoMeta;
    @BindView(R.id.exo_fullscreen) protected ImageButton exoFullscreen;

    private SimpleExoPlayer player;

    /**
     * The stream's playback URL the player was last prepared with.
     */
    private String playbackUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_live);
        ButterKnife.bind(this);
        getViewComponent().inject(this);
        setUpPlayer();
        presenter.onViewAttached(this, getIntent().getStringExtra(EXTRA_POST_ID));
    }

    @Override
    protected void onDestroy() {
        // The player can be null if the activity is destroyed before setUpPlayer has run.
        if (player != null) {
            // The surface is detached before the release.
            player.clearVideoSurface();
            player.release();
        }
        super.onDestroy();
    }

    @OnClick(R.id.exo_fullscreen)
    public void close() {
        finish();
    }

    @Override
    public void onPostLoaded(Post post) {
        // Updates of the post's children arrive here too; only the post with a stream is shown.
        if (post.getLiveStream() == null) {
            return;
        }

        // Live streams hide the seek controls and metadata.
        exoCtrl.setVisibility(View.INVISIBLE);
        exoMeta.setVisibility(View.INVISIBLE);
        liveBadge.setPost(post);
        liveProcessing.setPost(post);
        setSponsor(post);

        String url = post.getLiveStream().getPlaybackUrl();
        // For example, loading URL A and then A again only updates the play state, while A then B
        // prepares from B.
        if (!TextUtils.isEmpty(url) && !url.equals(playbackUrl)) {
            playbackUrl = url;
            prepare();
        }
        // A stream that has not started or has ended stays paused.
        player.setPlayWhenReady(post.isStreaming());
    }

    @Override
    public void onVisibilityChange(int visibility) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Throwable cause = error.getCause();
        // Only these causes are retried; any other error leaves the player as it is.
        if (cause instanceof BehindLiveWindowException
                || cause instanceof HttpDataSource.HttpDataSourceException
                || cause instanceof HlsPlaylistTracker.PlaylistStuckException) {
            // Re-prepares from the last stored URL and resumes at once, whatever the post's
            // streaming state was.
            prepare();
            player.setPlayWhenReady(true);
        }
    }

    private void setUpPlayer() {
        ExoPlayerListener listener = new ExoPlayerListener(this);
        // Built with the default renderers, track selector and load control.
        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), new DefaultTrackSelector(), new DefaultLoadControl());
        player.addListener(listener);
        videoView.setPlayer(player);
        videoView.setControllerVisibilityListener(listener);
        // Because the screen is already full screen, this button shows the contract icon and
        // closes the screen.
        exoFullscreen.setImageResource(R.mipmap.ic_video_contract);
    }

    private void prepare() {
        // Each call builds a new HLS source with a fixed user agent string for the HTTP requests.
        HlsMediaSource source = new HlsMediaSource.Factory(new DefaultHttpDataSourceFactory("au"))
                .createMediaSource(Uri.parse(playbackUrl));
        // The two false arguments keep the current position and state rather than resetting them.
        player.prepare(source, false, false);
    }

    private void setSponsor(Post post) {
        // Visibility follows isSponsored, but the logo is loaded whenever it is non-empty,
        // whatever the visibility.
        sponsorView.setVisibility(post.isSponsored() ? View.VISIBLE : View.GONE);
        String logo = post.getSponsorLogo().getStandardResolution();
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(this).load(logo).into(sponsorView);
        }
    }
}
