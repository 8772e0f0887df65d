/* Stand-in for CameraX (androidx.camera; the served 1.5 has no VideoCapture): a camera is a device, so captures write a placeholder file. */
package androidx.camera.core;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Records videos; the stand-in records nothing and saves an empty output file when stopped.
 */
public final class VideoCapture extends UseCase {

    private static final int ERROR_FILE_IO = 1;

    private final int targetAspectRatio;
    private OutputFileOptions recordingOptions;
    private Executor recordingExecutor;
    private OnVideoSavedCallback recordingCallback;

    private VideoCapture(int targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    /**
     * Only remembers the request; a second call before stopping replaces it, so the first callback
     * never fires. CameraX records from the bound camera instead.
     */
    public void startRecording(OutputFileOptions outputFileOptions, Executor executor, OnVideoSavedCallback callback) {
        recordingOptions = outputFileOptions;
        recordingExecutor = executor;
        recordingCallback = callback;
    }

    /**
     * Does nothing with no request pending; otherwise it clears the request, then writes an empty
     * output file on the executor and reports its Uri.
     */
    public void stopRecording() {
        if (recordingOptions == null) {
            return;
        }
        File file = recordingOptions.file;
        OnVideoSavedCallback callback = recordingCallback;
        Executor executor = recordingExecutor;
        recordingOptions = null;
        recordingExecutor = null;
        recordingCallback = null;
        executor.execute(() -> {
            try {
                new FileOutputStream(file).close();
            } catch (IOException e) {
                callback.onError(ERROR_FILE_IO, "Could not save the video", e);
                return;
            }
            callback.onVideoSaved(new OutputFileResults(Uri.fromFile(file)));
        });
    }

    /**
     * Told when a video is saved or fails.
     */
    public interface OnVideoSavedCallback {

        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    /**
     * Where a video is saved.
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
     * Where a video was saved.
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
     * Makes a video use case.
     */
    public static final class Builder {

        private int targetAspectRatio = AspectRatio.RATIO_4_3;

        public Builder setTargetAspectRatio(int targetAspectRatio) {
            this.targetAspectRatio = targetAspectRatio;
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture(targetAspectRatio);
        }
    }
}
