/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; the served 2.14 has other members): a player is a renderer, so this one keeps the playback state and renders nothing. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the prepared source, whether to play and the position; it renders no frames.
 */
public class SimpleExoPlayer implements Player {

    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private HlsMediaSource mediaSource;
    private boolean playWhenReady;
    private long position;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Nothing loads and no listener is ever told of an error, and resetState is ignored. The
     * position moves only by seeks, unlike ExoPlayer, which advances it while playing.
     */
    public void prepare(HlsMediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        if (resetPosition) {
            position = 0;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getCurrentPosition() {
        return position;
    }

    public void seekTo(long position) {
        this.position = Math.max(0, position);
    }

    public void seekToDefaultPosition() {
        // A source without a timeline starts at its beginning.
        position = 0;
    }

    public void clearVideoSurface() {
        // No surface is drawn on.
    }

    public void release() {
        listeners.clear();
    }
}
