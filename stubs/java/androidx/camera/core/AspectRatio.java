/* Stand-in for CameraX (androidx.camera; the served 1.5 has no VideoCapture): a camera is a device, so captures write a placeholder file. */
package androidx.camera.core;

/**
 * Aspect ratios a use case can ask for.
 */
public final class AspectRatio {

    /**
     * Only 4:3 here; CameraX also has RATIO_16_9.
     */
    public static final int RATIO_4_3 = 0;

    private AspectRatio() {
    }
}
