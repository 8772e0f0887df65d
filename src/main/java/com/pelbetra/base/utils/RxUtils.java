/*
 * Null-tolerant disposal of RxJava subscriptions.
 */
package com.pelbetra.base.utils;

import android.support.annotation.Nullable;

import io.reactivex.disposables.Disposable;

public final class RxUtils {

    private RxUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Disposes the subscription unless it is null or already disposed.
     */
    public static void dispose(@Nullable Disposable disposable) {
        // Checking isDisposed first makes repeated calls on the same subscription do nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
