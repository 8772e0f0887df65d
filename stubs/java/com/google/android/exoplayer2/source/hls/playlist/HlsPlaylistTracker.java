/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; the served 2.14 has other members): a player is a renderer, so this one keeps the playback state and renders nothing. */
package com.google.android.exoplayer2.source.hls.playlist;

import java.io.IOException;

/**
 * Follows the playlists of an HLS stream.
 */
public final class HlsPlaylistTracker {

    private HlsPlaylistTracker() {
    }

    /**
     * A live playlist has stopped changing.
     */
    public static final class PlaylistStuckException extends IOException {

        public PlaylistStuckException(String url) {
            super(url);
        }
    }
}
