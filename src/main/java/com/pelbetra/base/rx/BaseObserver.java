/*
 * Base for observers built on DisposableObserver, so each can be disposed on its own; subclasses
 * override only onNext or onComplete as needed.
 */
package com.pelbetra.base.rx;

import io.reactivex.observers.DisposableObserver;

import timber.log.Timber;

/**
 * An observer that does nothing by default, so a subscriber overrides only the events it needs.
 * Errors that are not handled are logged rather than thrown.
 */
public class BaseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // Timber receives the throwable itself, so the stack trace stays in the log.
        Timber.e(e);
    }

    @Override
    public void onComplete() {
    }
}
