/* Stand-in for CameraX (androidx.camera; the served 1.5 has no VideoCapture): a camera is a device, so captures write a placeholder file. */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Takes pictures; the stand-in saves a plain grey JPEG to the output file.
 */
public final class ImageCapture extends UseCase {

    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private static final int ERROR_FILE_IO = 1;

    private final int flashMode;
    private final int captureMode;

    private ImageCapture(int flashMode, int captureMode) {
        this.flashMode = flashMode;
        this.captureMode = captureMode;
    }

    /**
     * Needs no bound camera and ignores the flash and capture modes: on the executor it writes a
     * grey 320 by 240 JPEG at quality 90 and reports its Uri. CameraX captures from the bound
     * camera and reports an error when none is bound.
     */
    public void takePicture(OutputFileOptions outputFileOptions, Executor executor, OnImageSavedCallback callback) {
        executor.execute(() -> {
            File file = outputFileOptions.file;
            Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Could not save the picture", e));
                return;
            } finally {
                picture.recycle();
            }
            callback.onImageSaved(new OutputFileResults(Uri.fromFile(file)));
        });
    }

    /**
     * Told when a picture is saved or fails.
     */
    public interface OnImageSavedCallback {

        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    /**
     * Where a picture is saved.
     */
    public static final class OutputFileOptions {

        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        /**
         * Makes the options for one file.
         */
        public static final class Builder {

            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /**
     * Where a picture was saved.
     */
    public static final class OutputFileResults {

        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    /**
     * Makes a picture use case.
     */
    public static final class Builder {

        private int flashMode = FLASH_MODE_OFF;
        private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(flashMode, captureMode);
        }
    }
}
