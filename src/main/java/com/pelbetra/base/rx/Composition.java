package com.pelbetra.base.rx;

import io.reactivex.ObservableTransformer;

/**
 * Holds static stream transformers and cannot be instantiated.
 */
public final class Composition {

    private Composition() {
    }

    /**
     * Runs the action on every item and on an error, for example to end a refresh indicator
     * however the load ends.
     */
    public static <T> ObservableTransformer<T, T> doOnNextAndError(final io.reactivex.functions.Action action) {
        // The action does not run on completion, so a stream that completes without an item never
        // runs it.
        return upstream -> upstream
                .doOnNext(item -> action.run())
                .doOnError(e -> action.run());
    }
}
