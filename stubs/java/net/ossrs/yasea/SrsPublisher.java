/* Stand-in for the Yasea live streaming library (net.ossrs.yasea, not served): camera, encoder and RTMP server are a device and a server, so the publisher only records its settings and whether it was started. */
package net.ossrs.yasea;

import com.github.faucamp.simplertmp.RtmpHandler;

/**
 * Keeps the stream's settings and records whether the camera and the publishing are started.
 */
public class SrsPublisher {

    private final SrsCameraView cameraView;
    private RtmpHandler rtmpHandler;
    private SrsEncodeHandler encodeHandler;
    private int cameraId;
    private int previewWidth;
    private int previewHeight;
    private int outputWidth;
    private int outputHeight;
    private int screenOrientation;
    private int videoBitrate;
    private int audioBitrate;
    private boolean sendVideoOnly;
    private boolean softEncoder;
    private boolean cameraStarted;
    private String publishUrl;

    public SrsPublisher(SrsCameraView cameraView) {
        this.cameraView = cameraView;
    }

    public void setRtmpHandler(RtmpHandler rtmpHandler) {
        this.rtmpHandler = rtmpHandler;
    }

    public void setEncodeHandler(SrsEncodeHandler encodeHandler) {
        this.encodeHandler = encodeHandler;
    }

    public void setPreviewResolution(int width, int height) {
        this.previewWidth = width;
        this.previewHeight = height;
    }

    public void setOutputResolution(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public void setScreenOrientation(int orientation) {
        this.screenOrientation = orientation;
    }

    public void setVideoBitrate(int bitrate) {
        this.videoBitrate = bitrate;
    }

    public void setAudioBitrate(int bitrate) {
        this.audioBitrate = bitrate;
    }

    public void setSendVideoOnly(boolean sendVideoOnly) {
        this.sendVideoOnly = sendVideoOnly;
    }

    public void switchToSoftEncoder() {
        this.softEncoder = true;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void switchCameraFace(int cameraId) {
        this.cameraId = cameraId;
    }

    /**
     * Only a flag is set; Yasea's startCamera opens the camera on the view.
     */
    public void startCamera() {
        cameraStarted = true;
    }

    /**
     * Here no encoder starts, and a set handler hears connecting and connected at once on the
     * caller's thread. Yasea connects on a worker thread and can report a failure there instead.
     */
    public void startPublish(String url) {
        publishUrl = url;
        if (rtmpHandler != null) {
            rtmpHandler.notifyRtmpConnecting("connecting to " + url);
            // No RTMP server runs here: the ingest is taken as accepted.
            rtmpHandler.notifyRtmpConnected("connected to " + url);
        }
    }

    public void stopPublish() {
        boolean wasPublishing = publishUrl != null;
        publishUrl = null;
        if (wasPublishing && rtmpHandler != null) {
            rtmpHandler.notifyRtmpStopped();
        }
    }
}
