/* Stand-in for the CWAC-Cam2 camera library (com.commonsware.cwac.cam2, not served): a camera is a device, so a capture writes an empty output file. */
package com.commonsware.cwac.cam2;

import android.content.Context;
import android.provider.MediaStore;

/**
 * Records one video into the output Uri.
 */
public class VideoRecorderActivity extends AbstractCameraActivity {

    @Override
    protected CameraFragment buildFragment() {
        return CameraFragment.newInstance(getOutputUri(), true);
    }

    /**
     * Builds the Intent for a video.
     */
    public static class IntentBuilder extends AbstractCameraActivity.IntentBuilder<IntentBuilder> {

        public IntentBuilder(Context ctxt) {
            super(ctxt, VideoRecorderActivity.class);
        }

        public IntentBuilder durationLimit(int limit) {
            result.putExtra(MediaStore.EXTRA_DURATION_LIMIT, limit);
            return this;
        }

        public IntentBuilder chronoType(ChronoType type) {
            result.putExtra(EXTRA_CHRONOTYPE, type);
            return this;
        }
    }
}
