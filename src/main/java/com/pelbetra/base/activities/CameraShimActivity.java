/*
 * Keeps a running device angle from the orientation sensor while the camera screen is visible.
 * When a capture completes successfully, it rewrites the EXIF orientation tag of the saved image
 * to match that angle. The angle is seeded from the display rotation in onCreate and updated by
 * the listener between onStart and onStop. completeRequest freezes it by disabling the listener
 * before correctOrientation reads it through getDeviceOrientation. Failures to read or write EXIF
 * are only logged, and the request completes either way.
 */
package com.pelbetra.base.activities;

import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.media.ExifInterface;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.commonsware.cwac.cam2.CameraActivity;
import com.commonsware.cwac.cam2.ImageContext;

import java.io.IOException;

/**
 * <p>Camera activity that corrects the EXIF orientation of captured images</p>
 */
public class CameraShimActivity extends CameraActivity {

    protected OrientationEventListener listener;

    /**
     * Last known device angle in degrees; seeded from the display rotation, then replaced by
     * positive sensor readings.
     */
    protected int orientation;

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orientation = getInitialOrientation();
        listener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_GAME) {
            @Override
            public void onOrientationChanged(int direction) {
                // Readings of 0 or below, including the unknown-orientation value -1, are dropped
                // so the last positive angle is kept.
                if (direction > 0) {
                    orientation = direction;
                }
            }
        };
    }

    /** {@inheritDoc} */
    @Override
    public void onStart() {
        super.onStart();
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onStop() {
        super.onStop();
        if (listener.canDetectOrientation()) {
            listener.disable();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void completeRequest(ImageContext ctxt, boolean isOk) {
        /* Stop listening for orientation changes. */
        if (listener.canDetectOrientation()) {
            // Disabled before the angle is read so it cannot change while the EXIF value is being
            // derived.
            listener.disable();
        }

        /* Attempt to correct orientation of the captured image. */
        if (isOk) {
            correctOrientation();
        }

        // Called last, after any rewrite and whether or not it succeeded, so the base request
        // handling sees the file in its final state.
        super.completeRequest(ctxt, isOk);
    }

    /** Attempts to inject exif. */
    private void correctOrientation() {
        Uri uri = getOutputUri();
        if (uri != null) {
            try {
                // The output URI's path is opened as a local file path.
                ExifInterface exif = new ExifInterface(uri.getPath());

                int original = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                int corrected = getDeviceOrientation();

                /* Only rewrite when the stored orientation differs. */
                if (original != ExifInterface.ORIENTATION_UNDEFINED && original != corrected) {
                    // Example: an angle of 250 gives ORIENTATION_NORMAL (1); a stored 6 differs,
                    // so 1 is written, while a stored ORIENTATION_UNDEFINED (0) is left as is.
                    exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(corrected));
                    exif.saveAttributes();
                }
            } catch (IOException e) {
                // The exception is swallowed, so completeRequest goes on with the image unchanged.
                Log.e("CameraShimActivity", "Could not inject exif.", e);
            }
        }
    }

    /** Maps the sensor angle in degrees to an EXIF orientation value. */
    private int getDeviceOrientation() {
        boolean backCamera = isBackCamera();
        // Ranges: 225–314 gives NORMAL; 45–134 gives ROTATE_180; 135–224 gives ROTATE_270 for the
        // back camera and ROTATE_90 for the front; below 45 or 315 and up gives ROTATE_90 for back
        // and ROTATE_270 for front.
        boolean portrait = orientation >= 225 && orientation < 315;
        if (portrait) {
            return ExifInterface.ORIENTATION_NORMAL;
        }

        // Since the portrait range has already returned, only 45–224 reaches the landscape branch.
        boolean landscape = orientation < 315 && orientation >= 45;
        if (landscape) {
            boolean flipped = orientation >= 45 && orientation < 135;
            if (flipped) {
                return ExifInterface.ORIENTATION_ROTATE_180;
            }
            return backCamera ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_ROTATE_90;
        }

        return backCamera ? ExifInterface.ORIENTATION_ROTATE_90 : ExifInterface.ORIENTATION_ROTATE_270;
    }

    /** Checks if the camera is back. */
    protected boolean isBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Asks the legacy Camera API which way the camera id selected by the controller faces.
        Camera.getCameraInfo(cameraFrag.getController().getCurrentCamera(), info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /** Get initial orientation. */
    private int getInitialOrientation() {
        Display store = getWindowManager().getDefaultDisplay();
        // Converts the Surface rotation constant into degrees; ROTATION_0 or any other value falls
        // through to 0.
        switch(store.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }
}
