/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; the served 2.14 has other members): a player is a renderer, so this one keeps the playback state and renders nothing. */
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * A playback failure; its cause tells what failed.
 */
public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    /**
     * The cause is kept, but no failure type is recorded, unlike ExoPlayer, where this sets the
     * source type.
     */
    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }
}
