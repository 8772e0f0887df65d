/* Stand-in for the Yasea live streaming library (net.ossrs.yasea, not served): camera, encoder and RTMP server are a device and a server, so the publisher only records its settings and whether it was started. */
package net.ossrs.yasea;

import java.io.IOException;

/**
 * Recording events.
 */
public class SrsRecordHandler {

    /**
     * Told about a local recording.
     */
    public interface SrsRecordListener {

        void onRecordPause();

        void onRecordResume();

        void onRecordStarted(String msg);

        void onRecordFinished(String msg);

        void onRecordIllegalArgumentException(IllegalArgumentException e);

        void onRecordIOException(IOException e);
    }
}
