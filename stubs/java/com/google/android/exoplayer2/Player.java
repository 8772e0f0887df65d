/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; the served 2.14 has other members): a player is a renderer, so this one keeps the playback state and renders nothing. */
package com.google.android.exoplayer2;

/**
 * A media player.
 */
public interface Player {

    /**
     * Told about playback failures.
     */
    interface EventListener {
        void onPlayerError(ExoPlaybackException error);
    }
}
