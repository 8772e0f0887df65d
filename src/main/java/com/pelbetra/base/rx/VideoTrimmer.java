/*
 * Sends a video to a trimming screen only when it is too long, and delivers the resulting file as
 * an Observable. On subscription get reads the video's duration. If the duration exceeds the limit
 * or trimming is forced, it starts VideoTrimmerActivity for result; otherwise it emits the
 * original path at once. The emitter and Context live in static fields that onActivityResult reads
 * and then clears, so the host must forward its results here, and only one request can be pending
 * at a time.
 */
package com.pelbetra.base.rx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.pelbetra.base.activities.VideoTrimmerActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.lang.ref.WeakReference;

public class VideoTrimmer {
    private static final int VIDEO_DURATION_LIMIT = 300000;
    private static final int REQUEST_CODE = 4001;
    private static ObservableEmitter<File> subscriber;
    private static Context context;

    /**
     * On RESULT_OK for this request code, the returned intent's data URI is turned into a File
     * through its string form. Other results for a live emitter become an error, and the
     * references are cleared in either case.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (subscriber != null && !subscriber.isDisposed()) {
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                File file = new File(data.getData().toString());
                subscriber.onNext(file);
                subscriber.onComplete();
                clearReferences();
                return true;
            } else {
                subscriber.onError(new Throwable("Activity Result Canceled - VideoTrimmer"));
            }
        }
        clearReferences();
        return false;
    }

    public static Observable<File> get(Activity activity, final String path) {
        return get(activity, path, false);
    }

    /**
     * When forceTrim is true, the trimmer opens even for videos under the limit.
     */
    protected static Observable<File> get(Activity activity, final String path, final boolean forceTrim) {
        final WeakReference<Activity> activityWr = new WeakReference<Activity>(activity);
        context = activity.getApplicationContext();
        final Context appContext = context;
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> s) throws Exception {
                subscriber = s;
                context = appContext;
                Activity activity = activityWr.get();
                // For example, a duration of 400000 exceeds the 300000 limit and opens the
                // trimmer, while 120000 skips it unless forceTrim is set. If the Activity has been
                // collected, the else branch runs and the untrimmed file is emitted.
                if (activity != null && (getVideoLength(path) > VIDEO_DURATION_LIMIT || forceTrim)) {
                    Intent intent = new VideoTrimmerActivity.IntentBuilder(context)
                            .path(path)
                            .maxDuration(VIDEO_DURATION_LIMIT)
                            .build();
                    // This flag together with overridePendingTransition(0, 0) suppresses the
                    // transition animation when the trimmer opens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivityForResult(intent, REQUEST_CODE);
                    activity.overridePendingTransition(0, 0);
                } else {
                    s.onNext(new File(path));
                    s.onComplete();
                    clearReferences();
                }
            }
        });
    }

    /**
     * Reads METADATA_KEY_DURATION, which is in milliseconds, through the static context, so it
     * must run after context is set. A missing value counts as 0, which never triggers trimming on
     * its own.
     */
    private static int getVideoLength(@NonNull String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, Uri.parse(filePath));
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (duration == null) duration = "0";
        try {
            retriever.release();
        } catch (java.io.IOException ignored) {
            // On newer platforms release declares IOException; the duration is already read.
        }
        return Integer.parseInt(duration);
    }

    private static void clearReferences() {
        context = null;
        subscriber = null;
    }
}
