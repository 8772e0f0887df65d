/*
 * Drives an RTMP live broadcast from an SrsPublisher. onViewAttached stores the publisher and sets
 * it up. startStream then turns network-strength readings into video bitrates, and on the first
 * reading it loads or creates a live post and publishes to that post's ingest URL. RTMP callbacks
 * arrive on this presenter through the handlers it installs: disconnects and socket or IO errors
 * switch it into reconnecting mode, which retries on a Handler after a delay until a connection
 * succeeds. disconnect ends publishing once and closes the post on the server.
 */
package com.pelbetra.base.presenters;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.github.faucamp.simplertmp.RtmpHandler;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.StreamingContract;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.utils.RoxService;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.VideoBitrateCalculator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.net.SocketException;

import javax.inject.Inject;

import net.ossrs.yasea.SrsEncodeHandler;
import net.ossrs.yasea.SrsPublisher;

public class StreamingPresenter extends BasePresenter<StreamingContract.View>
        implements StreamingContract.Presenter {

    /**
     * Time in milliseconds, 54 seconds. Once the activity has been stopped for longer than this,
     * returning to it closes the stream.
     */
    private static final long DISCONNECT_TIMEOUT = 54000L;
    /**
     * Wait of 5000 ms before each reconnect attempt.
     */
    private static final long RECONNECT_DELAY = 5 * 1000;

    /**
     * 96 * 1024 = 98304, passed to setAudioBitrate.
     */
    private static final int AUDIO_BITRATE = 96 * 1024;
    private static final int OUTPUT_VIDEO_HEIGHT = 720;
    private static final int OUTPUT_VIDEO_WIDTH = 1280;

    private PostsService postsService;
    private RoxService roxService;

    /**
     * Cleared on the first successful RTMP connection, so the "you are now live" toast shows only
     * once.
     */
    private boolean firstConnection = true;
    /**
     * Set by disconnect. Once true, disconnect and connectToServer both return at once, so a
     * scheduled retry cannot restart publishing after the user has closed the stream.
     */
    private boolean closed;
    /**
     * True while a retry is pending or running. setReconnecting compares against it, so repeated
     * failure callbacks schedule only one retry.
     */
    private boolean reconnecting;
    private boolean started;
    /**
     * Wall-clock time of the last onActivityStopped. Zero means the activity has not been stopped
     * yet.
     */
    private long backgroundTime;
    private boolean muted;

    /**
     * Filled in by connect once the post is loaded or created. Later connects reuse it instead of
     * asking the server again.
     */
    @Nullable private Post post;
    @Nullable private SrsPublisher stream;

    /**
     * Created in onViewAttached. The no-argument Handler binds to the calling thread's Looper, and
     * setReconnecting uses it before checking whether it is null.
     */
    private Handler retryHandler;

    @Inject
    public StreamingPresenter(@NonNull PostsService postsService,
                              @NonNull RoxService roxService) {

        this.postsService = postsService;
        this.roxService = roxService;
    }

    @Override
    public void onViewAttached(StreamingContract.View view,
                               SrsPublisher stream,
                               Point previewSize) {

        super.onViewAttached(view);

        // Must come before configureStream and any startStream call, because the retry logic posts
        // to this handler.
        this.retryHandler = new Handler();
        this.stream = stream;

        configureStream(previewSize);
    }

    @Override
    public void startStream(@Nullable String postId,
                            @Nullable String groupId,
                            Observable<Double> networkStrength) {

        // The network-check message stays up until the first RTMP connection calls streamResumed.
        view.streamStopped(R.string.activity_streaming_msg_network_check);

        addDisposable(networkStrength.observeOn(AndroidSchedulers.mainThread()).subscribe(strength -> {

            if (stream != null) {

                // Every reading sets the bitrate, not just the first. For example, if the
                // calculator returns 2000 kbps, setVideoBitrate receives 2000 * 1024 = 2048000.
                double bps = strength;
                int bitrate = VideoBitrateCalculator.getBitrateKbps(bps, roxService.getFlags().liveHighQuality.isEnabled());
                stream.setVideoBitrate(bitrate * 1024);
            }

            // Only the first strength value rotates the camera and connects, so later values do not
            // create another live post or restart publishing.
            if (!started) {
                started = true;
                rotateCamera();
                connect(postId, groupId);
            }

        }, t -> {
            // An error in the strength stream ends the session on the view side without calling
            // disconnect.
            view.streamFailed(R.string.activity_streaming_msg_server_issue);
            view.streamClosed();
        }));
    }

    @Override
    public void rotateCamera() {

        if (stream != null) {
            // Cycles to the next camera id. With two cameras, id 0 becomes 1 and id 1 wraps to 0.
            stream.switchCameraFace((stream.getCameraId() + 1) % Camera.getNumberOfCameras());
        }
    }

    @Override
    public void toggleMute() {

        muted = !muted;

        if (stream != null) {
            // Muting switches the publisher to video-only sending rather than silencing the audio
            // track.
            stream.setSendVideoOnly(muted);
        }

        view.muted(muted);
    }

    @Override
    public void disconnect() {

        // This guard makes disconnect run its body at most once.
        if (closed || stream == null) return;

        closed = true;
        // Cancels a pending retry only if one is pending. If the presenter is not reconnecting,
        // setReconnecting returns early.
        setReconnecting(false);
        stream.stopPublish();

        if (post != null) {

            // The view is closed whether stopping the live post succeeds or fails.
            addDisposable(postsService.stopLivePost(post.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> view.streamClosed(), t -> view.streamClosed()));
        }
        else {

            view.streamClosed();
        }
    }

    @Override
    public void onActivityStarted() {

        // For example, if the activity was stopped at T and started again at T + 60000, then 60000
        // > 54000 and the stream is closed. A gap of exactly 54000 keeps it open.
        if (backgroundTime != 0 && (System.currentTimeMillis() - backgroundTime) > DISCONNECT_TIMEOUT) {

            view.streamClosed();
        }
    }

    @Override
    public void onActivityStopped() {

        this.backgroundTime = System.currentTimeMillis();
    }

    @Override
    public void setReconnecting(boolean reconnecting) {

        // A change in either direction clears any queued retry. Only the change to true schedules
        // a new one.
        if (this.reconnecting == reconnecting || stream == null) return;
        this.reconnecting = reconnecting;
        retryHandler.removeCallbacksAndMessages(null);

        if (reconnecting) {
            view.streamStopped(R.string.activity_streaming_msg_network_connection_issue);
            // connectToServer later calls setReconnecting(false) itself. If that attempt fails,
            // the next failure callback flips the flag back to true and queues another retry 5
            // seconds later.
            retryHandler.postDelayed(this::connectToServer, RECONNECT_DELAY);
        }
    }

    @Override
    public void onRtmpConnected(String msg) {

        view.streamResumed();
        // Any pending retry is cancelled once a connection succeeds.
        setReconnecting(false);

        if (!firstConnection) return;

        firstConnection = false;
        view.showToast(R.string.activity_streaming_msg_you_are_now_live);
    }

    /**
     * Video and audio streaming notifications are ignored. State changes only on connect,
     * disconnect and socket or IO exceptions.
     */
    @Override
    public void onRtmpVideoStreaming() {

    }

    @Override
    public void onRtmpAudioStreaming() {

    }

    @Override
    public void onRtmpStopped() {

    }

    @Override
    public void onRtmpDisconnected() {

        setReconnecting(true);
    }

    @Override
    public void onRtmpVideoFpsChanged(double fps) {

    }

    @Override
    public void onRtmpVideoBitrateChanged(double bitrate) {

    }

    @Override
    public void onRtmpAudioBitrateChanged(double bitrate) {

    }

    @Override
    public void onRtmpSocketException(SocketException e) {

        setReconnecting(true);
    }

    @Override
    public void onRtmpIOException(IOException e) {

        setReconnecting(true);
    }

    /**
     * Unlike socket and IO errors, illegal-argument and illegal-state errors from RTMP do not
     * start a reconnect.
     */
    @Override
    public void onRtmpIllegalArgumentException(IllegalArgumentException e) {

    }

    @Override
    public void onRtmpIllegalStateException(IllegalStateException e) {

    }

    @Override
    public void onRtmpConnecting(String msg) {

    }

    @Override
    public void onEncodeIllegalArgumentException(IllegalArgumentException e) {

    }

    @Override
    public void onNetworkWeak() {

    }

    @Override
    public void onNetworkResume() {

    }

    @Override
    public void onRecordPause() {

    }

    @Override
    public void onRecordResume() {

    }

    @Override
    public void onRecordStarted(String msg) {

    }

    @Override
    public void onRecordFinished(String msg) {

    }

    @Override
    public void onRecordIllegalArgumentException(IllegalArgumentException e) {

    }

    @Override
    public void onRecordIOException(IOException e) {

    }

    private void connectToServer() {

        if (closed || stream == null) return;

        // On a retry, the old publish is stopped and a fresh RtmpHandler is attached before
        // publishing again.
        if (reconnecting) {

            stream.stopPublish();
            stream.setRtmpHandler(new RtmpHandler(this));
        }

        // If no post has been loaded yet, nothing is published and the reconnecting flag is left
        // unchanged.
        if (post != null) {
            stream.startPublish(post.liveStream.getIngestFullUrl());
            stream.startCamera();
            // Clearing the flag here means the next disconnect or socket or IO failure can
            // schedule a new retry.
            setReconnecting(false);
        }
    }

    private void connect(@Nullable String postId, @Nullable String groupId) {

        Observable<Post> observable;

        // Precedence: a cached post first, then creating a live post in groupId when postId is
        // empty, otherwise fetching the given postId.
        if (post != null) {
            observable = Observable.just(post);
        }
        else if (TextUtils.isEmpty(postId)) {
            observable = postsService.createLivePost(groupId);
        }
        else {
            observable = postsService.post(postId);
        }

        addDisposable(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(post -> {

            // Caching the post here lets later retries and disconnect use it without another
            // request.
            this.post = post;
            connectToServer();

        }, t -> {
            view.streamFailed(R.string.activity_streaming_msg_server_issue);
            view.streamClosed();
        }));
    }

    private void configureStream(Point previewSize) {

        if (stream != null) {
            //Setup stream listeners
            stream.setEncodeHandler(new SrsEncodeHandler(this));
            stream.setRtmpHandler(new RtmpHandler(this));
            // The preview size is passed with its y value first and its x value second.
            stream.setPreviewResolution(previewSize.y, previewSize.x);
            stream.setOutputResolution(OUTPUT_VIDEO_WIDTH, OUTPUT_VIDEO_HEIGHT);
            stream.setScreenOrientation(1);
            stream.setAudioBitrate(AUDIO_BITRATE);
            stream.switchToSoftEncoder();
        }
    }
}
