/* Stand-in for CameraX (androidx.camera; the served 1.5 has no VideoCapture): a camera is a device, so captures write a placeholder file. */
package androidx.camera.core;

/**
 * Shows what the camera sees; the stand-in sees nothing.
 */
public final class Preview extends UseCase {

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    /**
     * Only stored; CameraX asks it for a surface to draw frames on.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /**
     * Gives the preview somewhere to draw.
     */
    public interface SurfaceProvider {
    }

    /**
     * Makes a preview.
     */
    public static final class Builder {

        public Preview build() {
            return new Preview();
        }
    }
}
