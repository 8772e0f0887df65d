/* Stand-in for the Yasea live streaming library (net.ossrs.yasea, not served): camera, encoder and RTMP server are a device and a server, so the publisher only records its settings and whether it was started. */
package net.ossrs.yasea;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Where the camera preview would show; the stand-in shows nothing.
 */
public class SrsCameraView extends View {

    /**
     * A plain View in this stub, unlike Yasea, where the camera view is a GLSurfaceView that
     * renders the camera preview.
     */
    public SrsCameraView(Context context) {
        super(context);
    }

    public SrsCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
