/* Stand-in for the Yasea live streaming library (net.ossrs.yasea, not served): camera, encoder and RTMP server are a device and a server, so the publisher only records its settings and whether it was started. */
package net.ossrs.yasea;

/**
 * Passes encoder events on to its listener; the stand-in encodes nothing, so it has none to pass.
 */
public class SrsEncodeHandler {

    /**
     * Never called in this stub; in Yasea the handler is an android.os.Handler that relays encoder
     * events to it.
     */
    private final SrsEncodeListener listener;

    public SrsEncodeHandler(SrsEncodeListener listener) {
        this.listener = listener;
    }

    /**
     * Told about the encoder and the network it feeds.
     */
    public interface SrsEncodeListener {

        void onNetworkWeak();

        void onNetworkResume();

        void onEncodeIllegalArgumentException(IllegalArgumentException e);
    }
}
