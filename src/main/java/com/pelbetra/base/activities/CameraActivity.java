/*
 * Captures one photo or one video into a file that the caller names, using CameraX, and returns
 * RESULT_OK when the file is saved. A caller builds the launch intent with IntentBuilder. onCreate
 * checks the camera permission, plus the microphone permission for video, and requests any that
 * are missing. Once they are granted, startCamera waits for the ProcessCameraProvider, then
 * bindCameraUseCases binds a preview and one capture use case, and renderViews shows only the
 * controls for that mode. The facing and flash toggles change shared state (cameraSelector,
 * flashMode) and rebind everything. An orientation listener keeps the capture rotation in step
 * with the device, except while video is recording.
 */
package com.pelbetra.base.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.ListenableFuture;
import com.pelbetra.base.R;

import io.github.florent37.shapeofview.shapes.CircleView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CameraActivity extends AppCompatActivity implements ImageCapture.OnImageSavedCallback,
        VideoCapture.OnVideoSavedCallback {
    private static final String TAG = "CameraActivity";

    /**
     * Extra keys shared by IntentBuilder, which writes them, and the lazy getters further down,
     * which read them back.
     */
    private static final String EXTRA_CAPTURE_TYPE = "CameraActivity.capture_type";
    private static final String EXTRA_FILE = "CameraActivity.file";
    private static final String EXTRA_DURATION_LIMIT = "CameraActivity.duration_limit";

    /**
     * Matched in onRequestPermissionsResult so only this activity's own request triggers the
     * start-or-finish decision.
     */
    private static final int PERMISSION_REQUEST_CODE = 1000;
    private static final String[] REQUIRED_PHOTO_PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Video mode also asks for the microphone, so a denied audio permission ends a video session
     * just as a denied camera permission does.
     */
    private static final String[] REQUIRED_VIDEO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * The lowercase string is what travels in the intent extra; toString and fromString convert in
     * both directions.
     */
    public enum CaptureType {
        PHOTO("photo"), VIDEO("video");

        /**
         * Returns null when no constant's string matches, which includes a null or missing extra,
         * because equals on a non-null string never matches null.
         */
        public static CaptureType fromString(String str) {
            for (CaptureType type : values()) {
                if (type.type.equals(str)) {
                    return type;
                }
            }

            return null;
        }

        @Override
        public String toString() {
            return type;
        }

        private final String type;

        CaptureType(String type) {
            this.type = type;
        }
    }

    /**
     * Both toFile and captureType must be called before build, because build calls toString on
     * each; durationLimit is optional and defaults to 0.
     */
    public static class IntentBuilder {
        private Context context;
        private CaptureType captureType;
        private File file;
        /**
         * Milliseconds, since getDurationLimitSeconds divides it by 1000; 0 means no automatic
         * stop.
         */
        private long durationLimit;

        public IntentBuilder(Context context) {
            this.context = context;
        }

        public IntentBuilder toFile(File file) {
            this.file = file;
            return this;
        }

        public IntentBuilder captureType(CaptureType type) {
            captureType = type;
            return this;
        }

        public IntentBuilder durationLimit(long duration) {
            durationLimit = duration;
            return this;
        }

        public Intent build() {
            Intent intent = new Intent(context, CameraActivity.class);
            // Only the path is sent; getFile rebuilds a File from it on the receiving side.
            intent.putExtra(EXTRA_FILE, file.toString());
            intent.putExtra(EXTRA_CAPTURE_TYPE, captureType.toString());
            intent.putExtra(EXTRA_DURATION_LIMIT, durationLimit);

            return intent;
        }
    }

    @BindView(R.id.activity_camera_preview)
    PreviewView previewView;

    @BindView(R.id.activity_camera_capture_photo_controls)
    CircleView capturePhotoControls;

    @BindView(R.id.activity_camera_capture_photo)
    RelativeLayout capturePhotoButton;

    @BindView(R.id.activity_camera_capture_video_controls)
    CircleView captureVideoControls;

    @BindView(R.id.activity_camera_capture_video)
    RelativeLayout captureVideoButton;

    @BindView(R.id.activity_camera_controls)
    LinearLayout controlsView;

    @BindView(R.id.activity_camera_close_icon)
    ImageView iconClose;

    @BindView(R.id.activity_camera_toggle_flash)
    CircleView toggleFlash;

    @BindView(R.id.activity_camera_toggle_flash_icon)
    ImageView iconFlash;

    @BindView(R.id.activity_camera_toggle_facing)
    CircleView toggleFacing;

    @BindView(R.id.activity_camera_toggle_facing_icon)
    ImageView iconFacing;

    @BindView(R.id.activity_camera_info_label)
    TextView infoLabel;

    /**
     * These three are filled lazily from the intent on first use and then cached.
     */
    private CaptureType captureType;
    private File file;
    private long durationLimit;
    /**
     * A single thread, so the capture callbacks (onImageSaved, onVideoSaved, both onError methods)
     * run off the main thread one at a time.
     */
    private ExecutorService executor;
    private ProcessCameraProvider cameraProvider;
    private Preview preview;
    private ImageCapture imageCapture;
    private VideoCapture videoCapture;
    /**
     * Only ever assigned one of the two DEFAULT constants, which is what lets onToggleFacing
     * compare by reference.
     */
    private CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private CameraInfo cameraInfo;
    /**
     * Read only when bindCameraUseCases builds a new ImageCapture, so a change takes effect only
     * after a rebind.
     */
    private int flashMode = ImageCapture.FLASH_MODE_AUTO;
    /**
     * Guards startRecordingVideo and stopRecordingVideo against running twice, and makes finish
     * ask for confirmation mid-recording.
     */
    private boolean recording;
    private Disposable disposable;
    private OrientationEventListener orientationEventListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);

        executor = Executors.newSingleThreadExecutor();

        // When permissions are already held the camera starts at once; otherwise
        // onRequestPermissionsResult makes the same decision after the user answers.
        if (permissionsGranted()) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, requiredPermissions(), PERMISSION_REQUEST_CODE);
        }

        // This is created after startCamera is called, but the provider listener posts to the main
        // thread and only runs once onCreate has returned. Rotation can therefore only reach use
        // cases that already exist, which the null checks handle.
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                Timber.d("Orientation changed. orientation=%d", orientation);
                if (imageCapture != null) {
                    imageCapture.setTargetRotation(getOrientation(orientation));
                }
                if (videoCapture != null) {
                    videoCapture.setTargetRotation(getOrientation(orientation));
                }
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with disable in onStop so sensor updates arrive only while the activity is
        // visible.
        orientationEventListener.enable();
    }

    @Override
    public void onStop() {
        super.onStop();
        orientationEventListener.disable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the capture thread and any running countdown so neither calls back into a
        // destroyed activity.
        executor.shutdown();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Permission state is checked again rather than read from grantResults; any missing
            // permission shows a toast and closes the activity.
            if (permissionsGranted()) {
                startCamera();
            } else {
                Toast.makeText(this, R.string.activity_camera_error_permissions, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // The close button, the permission denial and both saved callbacks all pass through here.
        // onVideoSaved arrives after stopRecordingVideo has cleared recording, so it closes
        // without the dialog.
        switch (getCaptureType()) {
            case PHOTO:
                super.finish();
                break;
            case VIDEO:
                if (recording) {
                    new AlertDialog.Builder(this).setTitle(R.string.activity_camera_dialog_title)
                            .setMessage(R.string.activity_camera_dialog_message)
                            .setPositiveButton(R.string.activity_camera_dialog_positive, (dialog, which) -> super.finish())
                            .setNegativeButton(R.string.activity_camera_dialog_negative, null).show();
                } else {
                    super.finish();
                }
                break;
        }
    }

    // Actions

    @OnClick(R.id.activity_camera_capture_photo)
    public void onCapturePhoto(View v) {
        // The provider is null until startCamera's listener runs, and imageCapture is built in the
        // same step in photo mode.
        if (cameraProvider == null) {
            return;
        }

        // Prevents a second tap from starting another capture while this one is in flight.
        v.setEnabled(false);

        ImageCapture.OutputFileOptions metadata = new ImageCapture.OutputFileOptions
                .Builder(getFile())
                .build();
        // Passing this routes the result to onImageSaved or onError(ImageCaptureException) on the
        // capture executor.
        imageCapture.takePicture(metadata, executor, this);
    }

    @OnClick(R.id.activity_camera_capture_video)
    public void onCaptureVideo(View v) {
        // videoCapture is set only when bindCameraUseCases runs in video mode, so taps in any
        // other state do nothing.
        if (videoCapture == null) {
            return;
        }

        if (recording) {
            stopRecordingVideo();
        } else {
            startRecordingVideo();
        }
    }

    @OnClick(R.id.activity_camera_toggle_facing)
    public void onToggleFacing() {
        if (this.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            this.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
            iconFacing.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_cam_swap_front));
            // The front camera always hides the flash toggle, and switching back shows it again
            // only in photo mode.
            toggleFlash.setVisibility(View.GONE);
        } else {
            this.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
            iconFacing.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_cam_swap_back));
            toggleFlash.setVisibility(getCaptureType() == CaptureType.PHOTO ? View.VISIBLE : View.GONE);
        }
        // A half turn on each tap, so the icon alternates its orientation.
        iconFacing.animate().rotationBy(-180).setDuration(500).start();
        // Rebinding is what makes the new selector take effect; it also rebuilds the capture use
        // case.
        bindCameraUseCases();
    }

    @OnClick(R.id.activity_camera_toggle_flash)
    public void onToggleFlash() {
        // Cycles AUTO to OFF to ON and back to AUTO, showing the icon for the mode just chosen.
        switch (this.flashMode) {
            case ImageCapture.FLASH_MODE_AUTO:
                iconFlash.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_flash_off));
                this.flashMode = ImageCapture.FLASH_MODE_OFF;
                break;
            case ImageCapture.FLASH_MODE_ON:
                iconFlash.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_flash_auto));
                this.flashMode = ImageCapture.FLASH_MODE_AUTO;
                break;
            case ImageCapture.FLASH_MODE_OFF:
                iconFlash.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_flash_on));
                this.flashMode = ImageCapture.FLASH_MODE_ON;
                break;
        }
        bindCameraUseCases();
    }

    @OnClick(R.id.activity_camera_close)
    public void onClose() {
        finish();
    }

    // OnImageSavedCallback

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        // Only a status is returned, with no data intent; the caller reads the file it passed in.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(ImageCaptureException exception) {
        Timber.e(exception);
        // Called on the capture executor; toasts need the main thread.
        runOnUiThread(() -> Toast.makeText(this, R.string.activity_camera_error_capture_image, Toast.LENGTH_SHORT).show());
    }

    // OnVideoSavedCallback

    @Override
    public void onVideoSaved(VideoCapture.OutputFileResults outputFileResults) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(int videoCaptureError, String message, @Nullable Throwable cause) {
        Timber.e(cause);
        // Called on the capture executor; toasts need the main thread.
        runOnUiThread(() -> Toast.makeText(this, R.string.activity_camera_error_capture_video, Toast.LENGTH_SHORT).show());
    }

    // Internals

    private void startRecordingVideo() {
        // Recording is marked active before anything else, so a repeat call returns immediately.
        if (recording) {
            return;
        }
        recording = true;
        // The capture rotation is frozen at its current value for the length of the recording;
        // stopRecordingVideo re-enables the listener.
        orientationEventListener.disable();

        // Hidden so the camera cannot be rebound, which would replace videoCapture mid-recording.
        toggleFacing.setVisibility(View.GONE);

        VideoCapture.OutputFileOptions outputFileOptions = new VideoCapture.OutputFileOptions
                .Builder(getFile())
                .build();
        videoCapture.startRecording(outputFileOptions, executor, this);

        infoLabel.setText(DateUtils.formatElapsedTime(getDurationLimitSeconds()));
        infoLabel.setBackgroundColor(Color.RED);
        captureVideoButton.setBackgroundColor(Color.RED);

        // This counts down once a second. With a 30000 ms limit, 30 s goes to the label first,
        // then ticks 0, 1, 2 show 30, 29, 28, and the stream completes when tick 30 is reached.
        // Completion calls stopRecordingVideo. A limit under 1000 ms gives 0 s, which is treated
        // as no limit, so there is no auto-stop.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> infoLabel.setText(DateUtils.formatElapsedTime(getDurationLimitSeconds() - it)))
                .takeUntil(it -> getDurationLimitSeconds() > 0 && it == getDurationLimitSeconds())
                .subscribe(tick -> { }, exception -> { }, this::stopRecordingVideo);
    }

    /**
     * Reached either from the capture button or from the countdown's completion.
     */
    private void stopRecordingVideo() {
        if (!recording) {
            return;
        }
        recording = false;
        orientationEventListener.enable();

        // This stops the countdown when the user ends the recording early; it is always set here
        // because startRecordingVideo assigns it on the same thread before any stop can run.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        // The file outcome is reported later through onVideoSaved or onError on the executor.
        videoCapture.stopRecording();
    }

    /**
     * Runs after the first bindCameraUseCases, so cameraInfo describes the bound camera.
     */
    private void renderViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_close_form);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        iconClose.setBackground(drawable);

        switch (getCaptureType()) {
            case PHOTO:
                infoLabel.setText(R.string.activity_camera_photo);
                captureVideoControls.setVisibility(View.GONE);
                // Photo mode hides the flash toggle when the bound camera has no flash unit.
                if (!cameraInfo.hasFlashUnit()) {
                    toggleFlash.setVisibility(View.GONE);
                }
                break;
            case VIDEO:
                infoLabel.setText(R.string.activity_camera_video);
                capturePhotoControls.setVisibility(View.GONE);
                toggleFlash.setVisibility(View.GONE);
                break;
        }

        controlsView.animate().alpha(1f).start();
    }

    private CaptureType getCaptureType() {
        if (captureType == null) {
            captureType = CaptureType.fromString(getIntent().getStringExtra(EXTRA_CAPTURE_TYPE));
        }
        return captureType;
    }

    private File getFile() {
        if (file == null) {
            file = new File(getIntent().getStringExtra(EXTRA_FILE));
        }
        return file;
    }

    /**
     * The limit is read again while it is still 0, so a missing extra costs nothing extra. Integer
     * division drops the remainder: 30000 gives 30 and 1500 gives 1.
     */
    private long getDurationLimitSeconds() {
        if (durationLimit == 0) {
            durationLimit = getIntent().getLongExtra(EXTRA_DURATION_LIMIT, 0);
        }
        return durationLimit / 1000;
    }

    /**
     * Emits the permissions synchronously and blocks for the all() result, which is true only when
     * every one is granted.
     */
    private boolean permissionsGranted() {
        return Observable.fromArray(requiredPermissions())
                .all(permission -> ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
                .blockingGet();
    }

    private String[] requiredPermissions() {
        if (getCaptureType() == CaptureType.VIDEO) {
            return REQUIRED_VIDEO_PERMISSIONS;
        }
        return REQUIRED_PHOTO_PERMISSIONS;
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so binding and view updates happen on the UI
        // thread. Any failure shows a toast and leaves the activity open.
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();

                bindCameraUseCases();
                renderViews();
            } catch (Exception exception) {
                Timber.e(exception);
                Toast.makeText(this, R.string.activity_camera_error_initializing_camera, Toast.LENGTH_SHORT).show();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    @SuppressLint("RestrictedApi")
    private void bindCameraUseCases() {
        // Toggles tapped before the provider is ready only change state, and the first real bind
        // then picks that state up.
        if (cameraProvider == null) {
            return;
        }

        // The preview is built once and reused across every rebind, keeping its surface tied to
        // previewView.
        if (preview == null) {
            preview = new Preview.Builder().build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
        }

        // Everything is cleared first so the lifecycle never holds both the old and the new use
        // cases at once.
        cameraProvider.unbindAll();

        // Exactly one capture use case is bound per mode; the field for the other mode is left as
        // it was.
        UseCase useCase = null;
        switch (getCaptureType()) {
            case PHOTO:
                imageCapture = new ImageCapture.Builder().setFlashMode(flashMode)
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build();
                useCase = imageCapture;
                break;
            case VIDEO:
                videoCapture = new VideoCapture.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).build();
                useCase = videoCapture;
                break;
        }

        // Kept for renderViews, which asks it whether a flash unit exists.
        cameraInfo = cameraProvider.bindToLifecycle(this, cameraSelector, preview, useCase).getCameraInfo();
    }

    /**
     * Maps the listener's degrees to a Surface rotation, with the sign reversed: 90 gives
     * ROTATION_270, 180 gives ROTATION_180, 270 gives ROTATION_90, and 10 or 330 give ROTATION_0.
     * The edges fall as follows: 135 gives 270, 225 gives 90, 315 gives 90, and -1 (unknown
     * orientation) gives 0.
     */
    private int getOrientation(int orientation) {
        if (orientation > 45 && orientation <= 315) {
            if (orientation > 45 && orientation <= 135) {
                return Surface.ROTATION_270;
            } else if (orientation > 135 && orientation < 225) {
                return Surface.ROTATION_180;
            } else {
                return Surface.ROTATION_90;
            }
        }
        return Surface.ROTATION_0;
    }
}
