/*
 * Hosts the trimmer widget for a single video. IntentBuilder packs the path and maximum duration
 * into extras, and onCreate reads them back and hands them to the widget. The widget's getResult
 * and cancelAction callbacks end the activity, so the caller reads the trimmed Uri from the
 * returned Intent's data.
 */
package com.pelbetra.base.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

/**
 * Trims the video at the path of the launching intent to at most its maximum duration. The result
 * is RESULT_OK with the trimmed video's Uri as data, or RESULT_CANCELED.
 */
public class VideoTrimmerActivity extends AppCompatActivity implements OnTrimVideoListener {

    /**
     * Private keys, so only IntentBuilder fills them; the class-name prefix keeps them apart from
     * other extras in the same Intent.
     */
    private static final String EXTRA_PATH = "VideoTrimmerActivity.path";
    private static final String EXTRA_MAX_DURATION = "VideoTrimmerActivity.max_duration";

    @BindView(R.id.video_trimmer)
    protected K4LVideoTrimmer videoTrimmer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);
        // Must follow setContentView: ButterKnife finds the trimmer in the content view, and bound
        // any earlier, videoTrimmer would stay null.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing extra reads as 0. The limit and the listener are set before the video is
        // given, so both are in place when the widget loads it.
        videoTrimmer.setMaxDuration(intent.getIntExtra(EXTRA_MAX_DURATION, 0));
        videoTrimmer.setOnTrimVideoListener(this);
        videoTrimmer.setVideoURI(Uri.parse(intent.getStringExtra(EXTRA_PATH)));
    }

    @Override
    public void getResult(Uri uri) {
        setResult(RESULT_OK, new Intent().setData(uri));
        finish();
    }

    @Override
    public void cancelAction() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Builds the Intent that starts the trimmer.
     */
    public static class IntentBuilder {

        private final Intent intent;

        public IntentBuilder(@NonNull Context context) {
            intent = new Intent(context, VideoTrimmerActivity.class);
        }

        public IntentBuilder path(String path) {
            intent.putExtra(EXTRA_PATH, path);
            return this;
        }

        /**
         * In milliseconds.
         */
        public IntentBuilder maxDuration(int maxDuration) {
            intent.putExtra(EXTRA_MAX_DURATION, maxDuration);
            return this;
        }

        /**
         * Returns the same Intent every time, so a call to path or maxDuration after build also
         * changes Intents already handed out.
         */
        public Intent build() {
            return intent;
        }
    }
}
