/* Stand-in for the CWAC-Cam2 camera library (com.commonsware.cwac.cam2, not served): a camera is a device, so a capture writes an empty output file. */
package com.commonsware.cwac.cam2;

/**
 * Knows which camera is in use; the stand-in has only camera 0.
 */
public class CameraController {

    /**
     * Fixed at 0; the library's follows camera switches.
     */
    public int getCurrentCamera() {
        return 0;
    }
}
