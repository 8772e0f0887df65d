/* Stand-in for SimpleRtmp (com.github.faucamp.simplertmp, not served): there is no streaming server here, so the handler only passes on what the stand-in publisher reports. */
package com.github.faucamp.simplertmp;

import java.io.IOException;
import java.net.SocketException;

/**
 * Passes the publisher's connection events on to its listener.
 */
public class RtmpHandler {

    private final RtmpListener listener;

    public RtmpHandler(RtmpListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called at once on the caller's thread, while the library's handler posts a
     * message and calls the listener later from its Handler.
     */
    public void notifyRtmpConnecting(String msg) {
        listener.onRtmpConnecting(msg);
    }

    public void notifyRtmpConnected(String msg) {
        listener.onRtmpConnected(msg);
    }

    public void notifyRtmpStopped() {
        listener.onRtmpStopped();
    }

    /**
     * Told about the RTMP connection.
     */
    public interface RtmpListener {

        void onRtmpConnecting(String msg);

        void onRtmpConnected(String msg);

        void onRtmpVideoStreaming();

        void onRtmpAudioStreaming();

        void onRtmpStopped();

        void onRtmpDisconnected();

        void onRtmpVideoFpsChanged(double fps);

        void onRtmpVideoBitrateChanged(double bitrate);

        void onRtmpAudioBitrateChanged(double bitrate);

        void onRtmpSocketException(SocketException e);

        void onRtmpIOException(IOException e);

        void onRtmpIllegalArgumentException(IllegalArgumentException e);

        void onRtmpIllegalStateException(IllegalStateException e);
    }
}
