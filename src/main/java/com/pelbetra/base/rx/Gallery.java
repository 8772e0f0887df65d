/*
 * Opens a content picker for images, videos or both and reports the picked items as local files
 * through an Observable. get stores the application context. Subscribing stores the emitter and
 * starts the picker for result. The host forwards its result to onActivityResult, which turns the
 * returned data into URIs, then into files, and delivers that list. Context and emitter are
 * static, so only one pick can be pending at a time.
 */
package com.pelbetra.base.rx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Observable will open basic gallery intent. Accept for multiple files with permission.
 * To get a single file, use <code>get(Fragment/Activity, false).flatMap(files -> Observable.just(files.get(0));</code>
 */
public class Gallery {
    private static final int REQUEST_CODE = 3002;

    private static @Nullable Context context;
    private static @Nullable ObservableEmitter<List<File>> subscriber;

    /**
     * Must override this <code>onActivityResult(int, int, Intent)</code> in the Activity which is calling Gallery.get().
     *
     * @return - Always false.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (subscriber != null && !subscriber.isDisposed()) {
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                // Local copies let the async chain finish after the statics are cleared below.
                final ObservableEmitter<List<File>> emitter = subscriber;
                final Context ctx = context;
                // The just(data) item only triggers the chain; the URIs are read from data itself.
                Observable.just(data).flatMap(empty -> FileUtils.generateURIsFromData(data))
                        .flatMap(uris -> FileUtils.generateFilesFromURIs(ctx, uris))
                        .subscribe(new BaseObserver<List<File>>() {
                            @Override
                            public void onNext(List<File> files) {
                                emitter.onNext(files);
                                emitter.onComplete();
                                clearReferences();
                            }

                            @Override
                            public void onError(Throwable e) {
                                emitter.onError(e);
                                clearReferences();
                            }
                        });
            } else {
                // A non-OK result or another request code fails the stream, and the method still
                // returns false.
                subscriber.onError(new Throwable("Activity Result Canceled - Gallery"));
            }
        }

        // This runs right after the async chain is started. That chain keeps its own copies of
        // the context and subscriber, so it can finish later.
        clearReferences();
        return false;
    }

    public static Observable<File> get(Activity activity) {
        // Takes the first file of a single pick. An empty list makes get(0) throw, which reaches
        // the subscriber as an error.
        return get(activity, false).flatMap(files -> Observable.just(files.get(0)));
    }

    public static Observable<List<File>> get(Activity activity, boolean allowMultiple) {
        return get(activity, MediaType.BOTH, allowMultiple);
    }

    public static Observable<List<File>> get(Activity activity, MediaType type, boolean allowMultiple) {
        WeakReference<Activity> wRef = new WeakReference<>(activity);
        // The context is captured when get is called, not at subscription, so the activity must be
        // usable at that point.
        context = activity.getApplicationContext();

        return Observable.create(e -> {
            subscriber = e;
            Activity act = wRef.get(); // Strong reference, do not hold after use.
            if (act != null)
                act.startActivityForResult(buildIntent(type, allowMultiple), REQUEST_CODE);
        });
    }

    public static Observable<File> get(Fragment fragment) {
        return get(fragment, false).flatMap(files -> Observable.just(files.get(0)));
    }

    public static Observable<List<File>> get(Fragment fragment, boolean allowMultiple) {
        return get(fragment, MediaType.BOTH, allowMultiple);
    }

    public static Observable<List<File>> get(Fragment fragment, MediaType type, boolean allowMultiple) {
        WeakReference<Fragment> wRef = new WeakReference<>(fragment);
        // getActivity() is read immediately, so the fragment must already be attached when get is
        // called.
        context = fragment.getActivity().getApplicationContext();

        return Observable.create(e -> {
            subscriber = e;
            Fragment frag = wRef.get(); // Strong reference, do not hold after use.
            if (frag != null)
                frag.startActivityForResult(buildIntent(type, allowMultiple), REQUEST_CODE);
        });
    }

    private static Intent buildIntent(MediaType type, boolean allowMultiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        switch (type) {
            case BOTH:
                // BOTH sets a combined type string and also lists the two types in
                // EXTRA_MIME_TYPES. IMAGE and VIDEO set only the type.
                intent.setType("image/*,video/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                break;
            case IMAGE:
                intent.setType("image/*");
                break;
            case VIDEO:
                intent.setType("video/*");
                break;
        }

        if (AndroidUtils.canTarget(Build.VERSION_CODES.KITKAT) && allowMultiple) {
            // Will not allow multiple selections on older devices.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // With multiple selection, the intent is wrapped in a chooser titled "Select Photos".
            // Otherwise the bare intent is returned.
            return Intent.createChooser(intent, "Select Photos");
        } else {
            return intent;
        }
    }

    private static void clearReferences() {
        context = null;
        subscriber = null;
    }

    /**
     * Chooses which MIME types buildIntent asks for. The get overloads that take no type use BOTH.
     */
    public enum MediaType {
        IMAGE, VIDEO, BOTH
    }
}
