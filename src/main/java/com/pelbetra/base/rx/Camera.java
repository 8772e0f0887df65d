/*
 * Launches a camera capture through a shim activity and reports the saved picture file through an
 * Observable. get stores the application context. Subscribing stores the emitter, names a new
 * cache file and starts the activity for result. The host forwards its result to onActivityResult,
 * which emits that file and completes, or else fails the stream. Context, emitter and file are
 * static, so only one capture can be pending at a time, and all three are cleared once a result is
 * handled.
 */
package com.pelbetra.base.rx;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.commonsware.cwac.cam2.AbstractCameraActivity;
import com.commonsware.cwac.cam2.CameraActivity;
import com.pelbetra.base.activities.CameraShimActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Use Camera.get() to take a picture, then observe it. The image will be retrieved in our app's internal cache.
 */
public class Camera {
    private static final int REQUEST_CODE = 3000;

    private static @Nullable Context context;
    private static @Nullable ObservableEmitter<File> subscriber;
    /**
     * Target file, chosen at subscription time before the intent is built, since getIntent reads
     * it.
     */
    private static File file;

    /**
     * Must override this <code>onActivityResult(int, int, Intent)</code> in the Activity which is calling camera.get().
     *
     * @return - Whether or not the activity result came from Camera.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives with no live subscriber is ignored, apart from clearing the
        // statics.
        if (subscriber != null && !subscriber.isDisposed()) {
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                subscriber.onNext(file);
                subscriber.onComplete();

                clearReferences();
                return true;
            }

            // Any other request code or a non-OK result ends the stream with an error.
            subscriber.onError(new Throwable("Activity Result Canceled - Camera"));
        }

        clearReferences();
        return false;
    }

    @SuppressWarnings("deprecation")
    public static Observable<File> get(Activity activity) {
        WeakReference<Activity> wRef = new WeakReference<>(activity);
        // The context is taken when get is called. The activity is held only weakly, so if it has
        // been collected the intent is never started.
        context = activity.getApplicationContext();

        return Observable.create(e -> {
            subscriber = e;
            file = new File(context.getCacheDir(), generateFileName());

            Activity act = wRef.get(); // Strong reference, do not hold after use.
            if (act != null)
                act.startActivityForResult(getIntent(), REQUEST_CODE);
        });
    }

    public static Observable<File> get(Fragment fragment) {
        WeakReference<Fragment> wRef = new WeakReference<>(fragment);
        context = fragment.getActivity().getApplicationContext();

        return Observable.create(e -> {
            subscriber = e;
            file = new File(context.getCacheDir(), generateFileName());

            Fragment frag = wRef.get();
            if (frag != null)
                frag.startActivityForResult(getIntent(), REQUEST_CODE);
        });
    }

    private static Intent getIntent() {
        Intent intent = new CameraActivity.IntentBuilder(context)
                .to(file)
                .skipConfirm()
                .requestPermissions()
                .skipOrientationNormalization()
                .quality(AbstractCameraActivity.Quality.HIGH)
                .build();
        // Keeps the extras set by the builder but redirects the intent to the shim activity.
        intent.setComponent(new ComponentName(context, CameraShimActivity.class));

        return intent;
    }

    private static String generateFileName() {
        // Uses the current time in milliseconds, giving a name such as 1500000000000.jpg.
        return System.currentTimeMillis() + ".jpg";
    }

    private static void clearReferences() {
        context = null;
        subscriber = null;
        file = null;
    }
}
