/*
 * Launches a video recorder screen for result and turns the recorded file into an Observable. get
 * builds a cold Observable from an Activity or Fragment. On subscription it stores the emitter, an
 * application Context and a timestamped .mp4 path in static fields, then starts the recorder. The
 * host must forward its onActivityResult to Video.onActivityResult, which reads those fields to
 * emit the file or an error and then clears them. Because the state is static, only one recording
 * can be pending, and a second subscription overwrites the first one's emitter and file.
 */
package com.pelbetra.base.rx;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.commonsware.cwac.cam2.AbstractCameraActivity;
import com.commonsware.cwac.cam2.ChronoType;
import com.commonsware.cwac.cam2.OrientationLockMode;
import com.commonsware.cwac.cam2.VideoRecorderActivity;
import com.pelbetra.base.activities.VideoRecorderShimActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.lang.ref.WeakReference;

public class Video {
    /**
     * Passed to the recorder builder as its duration limit.
     */
    private static final int VIDEO_DURATION_LIMIT = 300000;
    /**
     * onActivityResult matches this request code to recognise the recorder's result.
     */
    private static final int REQUEST_CODE = 3001;
    private static File file;
    private static ObservableEmitter<File> subscriber;
    private static Context context;

    /**
     * Returns true only when a live emitter receives RESULT_OK with this request code. Any other
     * result for a live emitter becomes an error. Every path clears the static references, so a
     * later unrelated result returns false without emitting.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (subscriber != null && !subscriber.isDisposed()) {
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                subscriber.onNext(file);
                subscriber.onComplete();
                clearReferences();
                return true;
            } else {
                subscriber.onError(new Throwable("Activity Result Canceled - Video"));
            }
        }
        clearReferences();
        return false;
    }

    public static Observable<File> get(Activity activity) {
        // Held weakly so the returned Observable does not keep the Activity alive until it is
        // subscribed.
        final WeakReference<Activity> activityWr = new WeakReference<Activity>(activity);
        context = activity.getApplicationContext();
        final Context appContext = context;
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> s) throws Exception {
                subscriber = s;
                // Restored on each subscription because clearReferences nulls the static context
                // after every result.
                context = appContext;
                // The file sits in the app cache directory, and its name is the current epoch
                // milliseconds followed by .mp4.
                file = new File(context.getCacheDir(), generateFileName());
                Activity activity = activityWr.get();
                if (activity != null) {
                    activity.startActivityForResult(buildIntent(), REQUEST_CODE);
                }
            }
        });
    }

    public static Observable<File> get(Fragment fragment) {
        final WeakReference<Fragment> fragmentWr = new WeakReference<Fragment>(fragment);
        // getActivity() must be non-null here, so this overload should only be called while the
        // fragment is attached.
        context = fragment.getActivity().getApplicationContext();
        final Context appContext = context;
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> s) throws Exception {
                subscriber = s;
                context = appContext;
                file = new File(context.getCacheDir(), generateFileName());
                Fragment fragment = fragmentWr.get();
                if (fragment != null) {
                    fragment.startActivityForResult(buildIntent(), REQUEST_CODE);
                }
            }
        });
    }

    private static Intent buildIntent() {
        Intent intent = new VideoRecorderActivity.IntentBuilder(context)
                .to(file)
                .requestPermissions()
                .orientationLockMode(OrientationLockMode.DEFAULT)
                .quality(AbstractCameraActivity.Quality.HIGH)
                .durationLimit(VIDEO_DURATION_LIMIT)
                .chronoType(ChronoType.COUNT_DOWN)
                .build();
        // Keeps the extras set by the recorder builder but redirects the launch to
        // VideoRecorderShimActivity.
        intent.setComponent(new ComponentName(context, VideoRecorderShimActivity.class));
        return intent;
    }

    private static String generateFileName() {
        return System.currentTimeMillis() + ".mp4";
    }

    private static void clearReferences() {
        context = null;
        subscriber = null;
        file = null;
    }
}
