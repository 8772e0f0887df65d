/* Stand-in for the CWAC-Cam2 camera library (com.commonsware.cwac.cam2, not served): a camera is a device, so a capture writes an empty output file. */
package com.commonsware.cwac.cam2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/**
 * Hosts the camera fragment and answers the caller with the output Uri once a capture completes.
 */
public abstract class AbstractCameraActivity extends Activity {

    public static final String EXTRA_CHRONOTYPE = "cwac_cam2_chronotype";

    private static final String TAG_CAMERA = "cwac_cam2_camera";

    public enum Quality {
        HIGH(1);

        private final int value;

        Quality(int value) {
            this.value = value;
        }
    }

    protected CameraFragment cameraFrag;

    protected abstract CameraFragment buildFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraFrag = (CameraFragment) getFragmentManager().findFragmentByTag(TAG_CAMERA);
        if (cameraFrag == null) {
            cameraFrag = buildFragment();
            getFragmentManager().beginTransaction().add(android.R.id.content, cameraFrag, TAG_CAMERA).commit();
        }
    }

    protected Uri getOutputUri() {
        return getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public void completeRequest(ImageContext ctxt, boolean isOk) {
        if (isOk) {
            setResult(RESULT_OK, new Intent().setData(getOutputUri()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Builds the Intent that starts a camera activity.
     */
    @SuppressWarnings("unchecked")
    public abstract static class IntentBuilder<T extends IntentBuilder> {

        protected final Intent result;

        public IntentBuilder(Context ctxt, Class<? extends AbstractCameraActivity> clazz) {
            result = new Intent(ctxt, clazz);
        }

        public T to(File f) {
            result.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            return (T) this;
        }

        public T quality(Quality quality) {
            result.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, quality.value);
            return (T) this;
        }

        public T requestPermissions() {
            // The stand-in uses no camera, so it asks for no permission.
            return (T) this;
        }

        public T orientationLockMode(OrientationLockMode mode) {
            // The stand-in shows no preview, so there is no orientation to lock.
            return (T) this;
        }

        public Intent build() {
            return result;
        }
    }
}
