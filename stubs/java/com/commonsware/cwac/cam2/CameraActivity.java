/* Stand-in for the CWAC-Cam2 camera library (com.commonsware.cwac.cam2, not served): a camera is a device, so a capture writes an empty output file. */
package com.commonsware.cwac.cam2;

import android.content.Context;

/**
 * Takes one picture into the output Uri.
 */
public class CameraActivity extends AbstractCameraActivity {

    @Override
    protected CameraFragment buildFragment() {
        return CameraFragment.newInstance(getOutputUri(), false);
    }

    /**
     * Builds the Intent for a picture.
     */
    public static class IntentBuilder extends AbstractCameraActivity.IntentBuilder<IntentBuilder> {

        public IntentBuilder(Context ctxt) {
            super(ctxt, CameraActivity.class);
        }

        public IntentBuilder skipConfirm() {
            // The stand-in shows no confirmation screen.
            return this;
        }

        public IntentBuilder skipOrientationNormalization() {
            // The stand-in writes no image data to rotate.
            return this;
        }
    }
}
