/*
 * Connects CameraActivity's annotated view fields and click handlers to the views inside a root
 * view, then undoes this in unbind. The constructor looks up each id, stores the view in the
 * activity's field and, for clickable views, installs a listener that forwards to the matching
 * activity method. Every lookup is required, so a missing or wrongly typed view fails at bind time
 * with an error naming the field or method. The five clickable views are kept here so unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

import io.github.florent37.shapeofview.shapes.CircleView;

public class CameraActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used as the marker that bindings are already gone.
     */
    private CameraActivity target;

    /**
     * The views that carry listeners, held only so unbind can remove them.
     */
    private View capturePhotoView;
    private View captureVideoView;
    private View toggleFlashView;
    private View toggleFacingView;
    private View closeView;

    public CameraActivity_ViewBinding(CameraActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CameraActivity_ViewBinding(final CameraActivity target, View source) {
        this.target = target;

        target.previewView = Utils.findRequiredViewAsType(source, R.id.activity_camera_preview,
                "field 'previewView'",PreviewView.class);
        target.capturePhotoControls = Utils.findRequiredViewAsType(source, R.id.activity_camera_capture_photo_controls,
                "field 'capturePhotoControls'", CircleView.class);

        // The view is looked up and cast as two steps because it serves as both a field and a
        // click target; the description names both for the error message.
        View view = Utils.findRequiredView(source, R.id.activity_camera_capture_photo,
                "field 'capturePhotoButton' and method 'onCapturePhoto'");
        target.capturePhotoButton = Utils.castView(view, R.id.activity_camera_capture_photo,
                "field 'capturePhotoButton'",RelativeLayout.class);
        capturePhotoView = view;
        // Routes the click through ButterKnife's debouncing listener so rapid repeat taps collapse
        // into a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCapturePhoto(p0);
            }
        });

        target.captureVideoControls = Utils.findRequiredViewAsType(source, R.id.activity_camera_capture_video_controls,
                "field 'captureVideoControls'", CircleView.class);

        view = Utils.findRequiredView(source, R.id.activity_camera_capture_video,
                "field 'captureVideoButton' and method 'onCaptureVideo'");
        target.captureVideoButton = Utils.castView(view, R.id.activity_camera_capture_video,
                "field 'captureVideoButton'", RelativeLayout.class);
        captureVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCaptureVideo(p0);
            }
        });

        target.controlsView = Utils.findRequiredViewAsType(source, R.id.activity_camera_controls,
                "field 'controlsView'", LinearLayout.class);

        target.iconClose = Utils.findRequiredViewAsType(source, R.id.activity_camera_close_icon,
                "field 'iconClose'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.activity_camera_toggle_flash,
                "field 'toggleFlash' and method 'onToggleFlash'");
        target.toggleFlash = Utils.castView(view, R.id.activity_camera_toggle_flash,
                "field 'toggleFlash'", CircleView.class);
        toggleFlashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onToggleFlash takes no argument, so the clicked view is dropped.
                target.onToggleFlash();
            }
        });

        target.iconFlash = Utils.findRequiredViewAsType(source, R.id.activity_camera_toggle_flash_icon,
                "field 'iconFlash'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.activity_camera_toggle_facing,
                "field 'toggleFacing' and method 'onToggleFacing'");
        target.toggleFacing = Utils.castView(view, R.id.activity_camera_toggle_facing,
                "field 'toggleFacing'", CircleView.class);
        toggleFacingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToggleFacing();
            }
        });

        target.iconFacing = Utils.findRequiredViewAsType(source, R.id.activity_camera_toggle_facing_icon,
                "field 'iconFacing'", ImageView.class);

        target.infoLabel = Utils.findRequiredViewAsType(source, R.id.activity_camera_info_label,
                "field 'infoLabel'", TextView.class);

        // The close button binds only a method, so no activity field is set and no cast is needed.
        view = Utils.findRequiredView(source, R.id.activity_camera_close, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        CameraActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.previewView = null;
        target.capturePhotoControls = null;
        target.capturePhotoButton = null;
        target.captureVideoControls = null;
        target.captureVideoButton = null;
        target.controlsView = null;
        target.iconClose = null;
        target.toggleFlash = null;
        target.iconFlash = null;
        target.toggleFacing = null;
        target.iconFacing = null;
        target.infoLabel = null;

        capturePhotoView.setOnClickListener(null);
        capturePhotoView = null;
        captureVideoView.setOnClickListener(null);
        captureVideoView = null;
        toggleFlashView.setOnClickListener(null);
        toggleFlashView = null;
        toggleFacingView.setOnClickListener(null);
        toggleFacingView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
