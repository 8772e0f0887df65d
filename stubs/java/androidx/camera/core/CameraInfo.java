/* Stand-in for CameraX (androidx.camera; the served 1.5 has no VideoCapture): a camera is a device, so captures write a placeholder file. */
package androidx.camera.core;

/**
 * What a camera has.
 */
public interface CameraInfo {

    boolean hasFlashUnit();
}
