/* Stand-in for CameraX (androidx.camera; the served 1.5 has no VideoCapture): a camera is a device, so captures write a placeholder file. */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

/**
 * Where the camera preview shows; the stand-in shows nothing.
 */
public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new empty provider per call; CameraX's feeds frames into this view.
     */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return new Preview.SurfaceProvider() {
        };
    }
}
