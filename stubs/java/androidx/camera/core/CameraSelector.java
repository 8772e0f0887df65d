/* Stand-in for CameraX (androidx.camera; the served 1.5 has no VideoCapture): a camera is a device, so captures write a placeholder file. */
package androidx.camera.core;

/**
 * Picks the back or the front camera.
 */
public final class CameraSelector {

    /**
     * Bare markers matched by identity, unlike CameraX's lens-facing filters.
     */
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
