/*
 * Runs a live camera broadcast. onCreate wires the buttons to the presenter and hands it an
 * SrsPublisher on the camera view with the default resolution. It then starts the stream for the
 * post and group ids with a fresh network measurement. Lifecycle events go to the presenter, which
 * reports back through streamFailed, streamStopped, streamResumed, muted and streamClosed; only
 * streamClosed finishes the activity.
 */
package com.pelbetra.base.activities;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.pelbetra.base.R;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.StreamingContract;
import com.pelbetra.base.network.NetworkCondition;

import javax.inject.Inject;

import net.ossrs.yasea.SrsCameraView;
import net.ossrs.yasea.SrsPublisher;

/**
 * Broadcasts the camera live: it creates or reuses the live post, publishes once the upload speed
 * is measured, and ends the stream when closed.
 */
public class StreamingActivity extends InjectedActivity<StreamingContract.Presenter> implements StreamingContract.View {

    /**
     * Both ids are read with getStringExtra, so a missing id reaches startStream as null.
     */
    public static final String EXTRA_POST_ID = "StreamingActivity.post_id";
    public static final String EXTRA_GROUP_ID = "StreamingActivity.group_id";

    /**
     * The presenter sets the preview as y by x, so this gives a 720 x 1280 portrait preview.
     */
    private static final Point DEFAULT_RESOLUTION = new Point(1280, 720);

    @Inject protected Config config;
    @Inject protected TransferUtility transferUtility;

    protected SrsCameraView cameraView;
    protected TextView statusView;
    protected TextView muteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streaming);
        // Keeps the display awake for the whole broadcast, so the screen does not sleep
        // mid-stream.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cameraView = findViewById(R.id.activity_streaming_camera_view);
        statusView = findViewById(R.id.activity_streaming_status);
        muteButton = findViewById(R.id.activity_streaming_mute);
        findViewById(R.id.activity_streaming_close).setOnClickListener(v -> presenter.disconnect());
        findViewById(R.id.activity_streaming_rotate).setOnClickListener(v -> presenter.rotateCamera());
        muteButton.setOnClickListener(v -> presenter.toggleMute());
        // Injection must come before the presenter calls below, since presenter, config and
        // transferUtility are all injected fields; the click listeners above only touch presenter
        // once clicked.
        getViewComponent().inject(this);

        presenter.onViewAttached(this, new SrsPublisher(cameraView), DEFAULT_RESOLUTION);
        presenter.startStream(
                getIntent().getStringExtra(EXTRA_POST_ID),
                getIntent().getStringExtra(EXTRA_GROUP_ID),
                new NetworkCondition(this, config, transferUtility).measure());
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onActivityStarted();
    }

    @Override
    protected void onStop() {
        // The presenter is told before super.onStop, while the activity is still started, and
        // onStart mirrors this by calling it after super.
        presenter.onActivityStopped();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Leaving ends the stream; the screen closes once the presenter reports it closed.
        presenter.disconnect();
    }

    @Override
    public void streamFailed(@StringRes int resourceId) {
        // A failure is shown only as a toast, and the activity stays open.
        showToast(resourceId);
    }

    @Override
    public void streamStopped(@StringRes int resourceId) {
        // The status text stays visible until streamResumed hides it.
        statusView.setText(resourceId);
        statusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void streamResumed() {
        statusView.setVisibility(View.GONE);
    }

    @Override
    public void muted(boolean muted) {
        // The label names the next action, so while muted it offers unmute.
        muteButton.setText(muted ? R.string.activity_streaming_unmute : R.string.activity_streaming_mute);
    }

    @Override
    public void streamClosed() {
        finish();
    }
}
