/*
 * Opens a GIF picker activity with the configured API key and emits the chosen GIF URL through an
 * Observable. get stores the context, the config and a new library helper. Subscribing stores the
 * emitter and starts the picker with request code 1001. The host forwards its result to
 * onActivityResult, which hands it to the library and emits the URL when the library's listener
 * fires.
 */
package com.pelbetra.base.rx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dramelia.giphy.GiphyActivity;
import com.dramelia.giphy.GiphyLibrary;
import com.pelbetra.base.client.Config;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.lang.ref.WeakReference;

/**
 * Open Giphy for gifs.
 */
public class Giphy {
    private static @Nullable Context context;
    private static @Nullable Config config;
    private static @Nullable GiphyLibrary gifLibrary;
    private static @Nullable ObservableEmitter<String> subscriber;

    /**
     * Must override this <code>onActivityResult(int, int, Intent)</code> in the Activity which is calling Giphy.get().
     *
     * @return - Whether or not the activity result came from Giphy.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (subscriber != null && !subscriber.isDisposed()) {
            if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                // The listener is set before the result is forwarded, so it is in place when the
                // library reports the URL. It clears the statics after completing.
                gifLibrary.listener = gifUrl -> {
                    subscriber.onNext(gifUrl);
                    subscriber.onComplete();
                    clearReferences();
                };
                gifLibrary.onActivityResult(requestCode, resultCode, data);

                return true;
            }

            // Other request codes or a non-OK result fail the stream with an empty-message error.
            // The statics are kept in this case.
            subscriber.onError(new Throwable(""));
        }

        return false;
    }

    public static Observable<String> get(Activity activity, Config config) {
        WeakReference<Activity> wRef = new WeakReference<>(activity);
        context = activity.getApplicationContext();
        Giphy.config = config;
        gifLibrary = new GiphyLibrary();

        return Observable.create(e -> {
            subscriber = e;
            Activity act = wRef.get(); // Strong reference, do not hold after use.
            if (act != null)
                act.startActivityForResult(createIntent(), 1001);
        });
    }

    public static Observable<String> get(Fragment fragment, Config config) {
        WeakReference<Fragment> wRef = new WeakReference<>(fragment);
        context = fragment.getActivity().getApplicationContext();
        Giphy.config = config;
        gifLibrary = new GiphyLibrary();

        return Observable.create(e -> {
            subscriber = e;
            Fragment frag = wRef.get(); // Strong reference, do not hold after use.
            if (frag != null)
                frag.startActivityForResult(createIntent(), 1001);
        });
    }

    private static Intent createIntent() {
        Intent intent = new Intent(context, GiphyActivity.class);
        // The picker receives the key from config under the "api_key" extra, so get must have
        // stored config first.
        intent.putExtra("api_key", config.getGiphyKey());

        return intent;
    }

    private static void clearReferences() {
        context = null;
        config = null;
        gifLibrary = null;
        subscriber = null;
    }
}
