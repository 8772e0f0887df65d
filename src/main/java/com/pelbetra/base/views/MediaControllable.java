/*
 * Only declares the calls; their order and the unit of a position are left to each implementer.
 */
package com.pelbetra.base.views;

/**
 * Playback controls of a view that shows a video: the post screen drives its header's player
 * through it.
 */
public interface MediaControllable {

    void prepare();

    void setPlaying(boolean play);

    boolean isPlaying();

    long getPosition();

    void setPosition(long position);

    void showThumbnail();

    void release();
}
