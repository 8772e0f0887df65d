/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; the served 2.14 has other members): a player is a renderer, so this one keeps the playback state and renders nothing. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Makes players.
 */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /**
     * All three arguments are ignored here; ExoPlayer builds the player from them.
     */
    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        return new SimpleExoPlayer();
    }
}
