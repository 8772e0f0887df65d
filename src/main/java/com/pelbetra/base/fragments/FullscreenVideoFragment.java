/*
 * Plays a media asset's HLS stream full screen with ExoPlayer. newInstance packs the asset, a
 * start position and an autoplay flag into the arguments. The player is kept in a field that
 * outlives view recreation and is released only in onDestroy. For that reason onCreateView
 * prepares the source and seeks only when it had to create the player. A recreated view simply
 * reattaches the existing player. Controller visibility changes and touches are forwarded to the
 * host listener for the HUD and for swipe handling.
 */
package com.pelbetra.base.fragments;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.FullscreenMediaActivity;
import com.pelbetra.base.listeners.ExoPlayerListener;
import com.pelbetra.base.listeners.FullscreenMediaListener;
import com.pelbetra.base.models.MediaAsset;

import org.parceler.Parcels;

public class FullscreenVideoFragment extends Fragment implements ExoPlayerListener.Listener {

    private static final String TAG = FullscreenVideoFragment.class.getSimpleName();

    public static final String EXTRA_MEDIA_ASSET = TAG + ".extra_media_asset";
    /**
     * Start position in milliseconds. It is also the key under which onSaveInstanceState stores
     * the current position.
     */
    public static final String EXTRA_POSITION = TAG + ".extra_position";
    /**
     * Whether playback starts as soon as the player is ready.
     */
    public static final String EXTRA_AUTO_PLAY = TAG + ".extra_auto_play";

    @BindView(R.id.fragment_fullscreen_video_root_view) protected RelativeLayout rootView;
    @BindView(R.id.fragment_fullscreen_video_view) protected SimpleExoPlayerView videoView;
    @BindView(R.id.exo_ctrl) protected FrameLayout exoCtrl;
    @BindView(R.id.exo_meta) protected LinearLayout exoMeta;
    @BindView(R.id.exo_fullscreen) protected ImageButton exoFullscreen;

    private MediaAsset mediaAsset;

    /**
     * Created on the first onCreateView and released in onDestroy, so it persists while only the
     * view is destroyed and rebuilt.
     */
    private SimpleExoPlayer player;

    private FullscreenMediaListener listener;

    // -------
    // Public
    // -------

    public static FullscreenVideoFragment newInstance(MediaAsset mediaAsset, long position, boolean autoPlay) {

        // Create args
        Bundle args = new Bundle();

        // Apply args
        args.putParcelable(EXTRA_MEDIA_ASSET, Parcels.wrap(mediaAsset));
        args.putLong(EXTRA_POSITION, position);
        args.putBoolean(EXTRA_AUTO_PLAY, autoPlay);

        // Create fragment
        FullscreenVideoFragment fragment = new FullscreenVideoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    // ------------------
    // Public [Lifecycle]
    // ------------------

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Prepare
        View view = inflater.inflate(R.layout.fragment_fullscreen_video, container, false);
        ButterKnife.bind(this, view);

        // Prepare callbacks
        if (getActivity() instanceof FullscreenMediaListener) {
            // Remains null when the activity does not implement the listener. Every use checks for
            // null.
            listener = (FullscreenMediaListener) getActivity();
        }

        // Configure view
        boolean isNewPlayer = player == null;
        setUpPlayer();
        if (isNewPlayer) {
            setUpMediaSource();
        }
        setUpView();
        setUpSwipeToDismiss();
        // This fragment always shows the controller and meta rows, with the contract icon on the
        // fullscreen button.
        setUpControls(true, R.mipmap.ic_video_contract);

        // Play asset
        if (isNewPlayer) {
            // The start position comes from saved state if present, otherwise from the arguments,
            // otherwise 0.
            play(getPosition(savedInstanceState), getAutoPlay());
        }

        return view;
    }

    /**
     * The saved position uses the argument key, so getPosition prefers it over the original start
     * position after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        // Prepare
        super.onSaveInstanceState(outState);

        // Save position
        outState.putLong(EXTRA_POSITION, player.getCurrentPosition());
    }

    /**
     * Becoming invisible pauses without seeking, because play(null, false) leaves the position
     * unchanged. Becoming visible again does not resume playback.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Prepare
        super.setUserVisibleHint(isVisibleToUser);

        // Validate
        if (!isVisibleToUser) {

            // Stop playback
            play(null, false);
        }
    }

    /**
     * Released here rather than in onDestroyView, so the player survives view recreation.
     */
    @Override
    public void onDestroy() {

        // Tear down player
        tearDownPlayer();

        // Destroy
        super.onDestroy();
    }

    // --------------
    // Public [View]
    // --------------

    public void setUpView() {

        // Hide controller on touch
        videoView.setControllerHideOnTouch(true);

        // Listen to visibility changes
        videoView.setControllerVisibilityListener(new ExoPlayerListener(this));
    }

    /**
     * Every touch on the video view is passed to the host. Returning false lets the player view
     * still handle the touch, for example to toggle its controller.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setUpSwipeToDismiss() {

        // Listen to touches
        videoView.setOnTouchListener((view, motionEvent) -> {
            if (listener != null) {
                listener.setTouches(motionEvent);
            }
            return false;
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the control rows' space in the layout when they are hidden.
     */
    public void setUpControls(boolean fullscreen, @DrawableRes int iconRes) {

        // Configure visibility
        int visibility = fullscreen ? View.VISIBLE : View.INVISIBLE;
        exoCtrl.setVisibility(visibility);
        exoMeta.setVisibility(visibility);

        // Configure icon
        exoFullscreen.setImageResource(iconRes);
    }

    @OnClick(R.id.exo_fullscreen)
    public void close() {
        // Bound to the fullscreen button, so that button leaves the screen by finishing the host
        // activity.
        getActivity().finish();
    }

    // --------------
    // Public [Player]
    // --------------

    public void setUpPlayer() {

        // Check if exists
        if (player == null) {

            // Create player
            player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()), new DefaultTrackSelector(), new DefaultLoadControl());
            // Player events reach onPlayerError through this listener.
            player.addListener(new ExoPlayerListener(this));
        }

        // Configure player view
        videoView.setPlayer(player);
    }

    public void tearDownPlayer() {

        // Release player
        if (player != null) {
            // The video surface is detached before the player is released.
            player.clearVideoSurface();
            player.release();
        }
    }

    /**
     * Builds a new HLS source on every call. prepare resets the position but not the state, so
     * after this runs the playback position has to be set again with seekTo.
     */
    public void setUpMediaSource() {

        // Build media source
        HlsMediaSource source = new HlsMediaSource.Factory(new DefaultHttpDataSourceFactory("au"))
                .createMediaSource(Uri.parse(getMediaAsset().getHls()));

        // Prepare player
        player.prepare(source, true, false);
    }

    /**
     * Null arguments leave that aspect unchanged. For example, play(5000L, null) only seeks to 5
     * s, and play(null, false) only pauses.
     */
    public void play(Long position, Boolean autoPlay) {

        // Validate
        if (player == null) {
            return;
        }

        // Seek
        if (position != null) {
            player.seekTo(position);
        }

        // Play
        if (autoPlay != null) {
            player.setPlayWhenReady(autoPlay);
        }
    }

    /**
     * Returns 0 when no player exists yet; otherwise the current position in milliseconds.
     */
    public long getPlayerPosition() {

        // Validate
        if (player == null) {
            return 0;
        }

        // Calculate
        return player.getCurrentPosition();
    }

    /**
     * Returns false when no player exists yet; otherwise whether playback proceeds when ready.
     */
    public boolean getPlayerAutoplay() {

        // Validate
        if (player == null) {
            return false;
        }

        // Calculate
        return player.getPlayWhenReady();
    }

    // -----------------------------
    // Public [ExoPlayer Listener]
    // -----------------------------

    @Override
    public void onVisibilityChange(int visibility) {

        // Update HUD state
        if (listener != null) {
            // Only GONE hides the HUD. Any other controller visibility shows it.
            listener.setStateForHUD(visibility == View.GONE ? FullscreenMediaActivity.StateHUD.HIDE : FullscreenMediaActivity.StateHUD.SHOW);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

        // Recover from live window or network errors
        Throwable cause = error.getCause();
        // Only these two causes are handled. The source is rebuilt, which resets the position, and
        // playback resumes. Any other error is left as it is.
        if (cause instanceof BehindLiveWindowException || cause instanceof HttpDataSource.HttpDataSourceException) {
            setUpMediaSource();
            player.setPlayWhenReady(true);
        }
    }

    // ---------
    // Private
    // ---------

    private MediaAsset getMediaAsset() {

        // Init
        if (mediaAsset == null) {
            mediaAsset = Parcels.unwrap(getArguments().getParcelable(EXTRA_MEDIA_ASSET));
        }

        return mediaAsset;
    }

    private long getPosition(Bundle savedInstanceState) {

        // Check instance state
        if (savedInstanceState != null) {
            // Falls back to 0 if the saved bundle has no position.
            return savedInstanceState.getLong(EXTRA_POSITION, 0);
        }

        // Check arguments
        if (getArguments() != null) {
            return getArguments().getLong(EXTRA_POSITION, 0);
        }

        return 0;
    }

    private boolean getAutoPlay() {
        // Assumes the arguments set by newInstance exist. A missing flag means no autoplay.
        return getArguments().getBoolean(EXTRA_AUTO_PLAY, false);
    }
}
