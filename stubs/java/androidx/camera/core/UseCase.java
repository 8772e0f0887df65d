/* Stand-in for CameraX (androidx.camera; the served 1.5 has no VideoCapture): a camera is a device, so captures write a placeholder file. */
package androidx.camera.core;

/**
 * Something a camera is used for.
 */
public abstract class UseCase {

    private int targetRotation;

    /**
     * Stored only; outputs are never rotated.
     */
    public void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }
}
