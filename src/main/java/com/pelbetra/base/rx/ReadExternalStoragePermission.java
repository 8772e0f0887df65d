/*
 * Requests the read and write external storage permissions and reports through an Observable
 * whether both are held. get stores the application context. Subscribing stores the emitter, then
 * either emits true at once when both permissions are granted or asks the activity or fragment for
 * them. The host forwards the permission result to onRequestPermissionsResult, which rechecks and
 * emits the outcome. Context and emitter are static, so only one request can be pending at a time.
 */
package com.pelbetra.base.rx;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.pelbetra.base.utils.AndroidUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.lang.ref.WeakReference;

/**
 * Use ReadExternalStoragePermission.get() to open permission to read external storage.
 */
public class ReadExternalStoragePermission {
    private static final int REQUEST_CODE = 3003;

    private static @Nullable Context context;
    /**
     * Set at subscription. While it is null, onRequestPermissionsResult only clears the statics.
     */
    private static @Nullable ObservableEmitter<Boolean> subscriber;

    /**
     * Must override this <code>onRequestPermissionsResult(int)</code> in the Activity which is calling ReadExternalStoragePermission.get().
     */
    public static void onRequestPermissionsResult(int requestCode) {
        if (subscriber != null) {
            if (requestCode == REQUEST_CODE) {
                // The answer comes from a recheck rather than from the grant results, so a denied
                // request emits false instead of failing. This must run before clearReferences,
                // because canReadStorage reads the context.
                subscriber.onNext(canReadStorage());
                subscriber.onComplete();

                clearReferences();
            } else {
                // Results with another request code fail the stream.
                subscriber.onError(new Throwable("Activity Result Canceled - Read External Storage Permission"));
            }
        }

        clearReferences();
    }

    public static Observable<Boolean> get(Activity activity) {
        WeakReference<Activity> wRef = new WeakReference<>(activity);
        context = activity.getApplicationContext();

        return Observable.create(e -> {
            subscriber = e;
            Activity act = wRef.get(); // Strong reference, do not hold after use.

            if (canReadStorage()) {
                // Already granted: emits true without showing any permission dialog.
                e.onNext(true);
            } else if (act != null) {
                ActivityCompat.requestPermissions(act,
                        new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        REQUEST_CODE);
            } else {
                // The host was collected before subscription, so nothing is left to show the
                // dialog.
                e.onError(new Throwable("Could not request permission - Read External Storage Permission"));
            }
        });
    }

    public static Observable<Boolean> get(Fragment fragment) {
        WeakReference<Fragment> wRef = new WeakReference<>(fragment);
        context = fragment.getActivity().getApplicationContext();

        return Observable.create(e -> {
            subscriber = e;
            Fragment frag = wRef.get(); // Strong reference, do not hold after use.

            if (canReadStorage()) {
                e.onNext(true);
            } else if (frag != null) {
                frag.requestPermissions(
                        new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        REQUEST_CODE);
            } else {
                e.onError(new Throwable("Could not request permission - Read External Storage Permission"));
            }
        });
    }

    private static boolean canReadStorage() {
        // When canTarget allows M, both permissions must be granted. Otherwise true is returned
        // without any check.
        if (AndroidUtils.canTarget(Build.VERSION_CODES.M)) {
            boolean canRead = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean canWrite = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            return canRead && canWrite;
        } else {
            return true;
        }
    }

    private static void clearReferences() {
        context = null;
        subscriber = null;
    }
}
