/* Stand-in for CameraX (androidx.camera; the served 1.5 has no VideoCapture): a camera is a device, so captures write a placeholder file. */
package androidx.camera.core;

/**
 * A camera that use cases are bound to.
 */
public interface Camera {

    /**
     * No getCameraControl here, unlike CameraX.
     */
    CameraInfo getCameraInfo();
}
