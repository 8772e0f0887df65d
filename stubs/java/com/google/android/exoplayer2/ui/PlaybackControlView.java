/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; the served 2.14 has other members): a player is a renderer, so this one keeps the playback state and renders nothing. */
package com.google.android.exoplayer2.ui;

/**
 * The playback controls of a player view.
 */
public final class PlaybackControlView {

    private PlaybackControlView() {
    }

    /**
     * Told when the controls are shown or hidden.
     */
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
