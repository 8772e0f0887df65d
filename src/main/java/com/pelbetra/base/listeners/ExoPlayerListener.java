/*
 * Adapts ExoPlayer callbacks to the two-method Listener. Of the player's events, only errors are
 * passed on, together with visibility changes of the playback controls. Each is forwarded
 * unchanged to the listener given at construction.
 */
package com.pelbetra.base.listeners;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlaybackControlView;

/**
 * Forwards a player's errors and its controller's visibility changes to one Listener, so a view
 * can register the same object on the player and on the player view.
 */
public class ExoPlayerListener implements Player.EventListener, PlaybackControlView.VisibilityListener {

    public interface Listener {

        void onVisibilityChange(int visibility);

        void onPlayerError(ExoPlaybackException error);
    }

    /**
     * Never reassigned; a null listener fails at the first forwarded event.
     */
    private final Listener listener;

    public ExoPlayerListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        listener.onPlayerError(error);
    }

    @Override
    public void onVisibilityChange(int visibility) {
        listener.onVisibilityChange(visibility);
    }
}
