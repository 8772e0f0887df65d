/*
 * Holds the addresses for one live stream: three playback URLs, an ingest URL and name, and the
 * finished and canBroadcast flags, with accessors for each. The Parceler BEAN annotation makes
 * LiveStream$$Parcelable move the data through these accessors, which is why it relies on the
 * no-argument constructor.
 */
package com.pelbetra.base.models;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN) public class LiveStream {
    private String playbackUrl;
    private String playbackUrlDvr;
    private String playbackUrlVod;
    private String ingestUrl;
    private String ingestName;
    private boolean finished;
    private boolean canBroadcast;

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getPlaybackUrlDvr() {
        return playbackUrlDvr;
    }

    public String getPlaybackUrlVod() {
        return playbackUrlVod;
    }

    public String getIngestUrl() {
        return ingestUrl;
    }

    public String getIngestName() {
        return ingestName;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean canBroadcast() {
        return canBroadcast;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public void setPlaybackUrlDvr(String playbackUrlDvr) {
        this.playbackUrlDvr = playbackUrlDvr;
    }

    public void setPlaybackUrlVod(String playbackUrlVod) {
        this.playbackUrlVod = playbackUrlVod;
    }

    public void setIngestUrl(String ingestUrl) {
        this.ingestUrl = ingestUrl;
    }

    public void setIngestName(String ingestName) {
        this.ingestName = ingestName;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setCanBroadcast(boolean canBroadcast) {
        this.canBroadcast = canBroadcast;
    }

    /**
     * Joins the two parts with one slash, so ingestUrl "base" and ingestName "s1" give "base/s1".
     * String concatenation turns a null part into the text "null".
     */
    public String getIngestFullUrl() {
        return ingestUrl + "/" + ingestName;
    }
}
