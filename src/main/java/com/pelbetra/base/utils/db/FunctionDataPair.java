/*
 * Binds a Function that returns a Number to its input, so a subclass can call function.apply(data)
 * later; both must be non-null and are fixed at construction.
 */
package com.pelbetra.base.utils.db;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

/**
 * A function kept together with the data it is later applied to.
 */
public abstract class FunctionDataPair<T> {
    protected final Function<T, Number> function;
    protected final T data;

    protected FunctionDataPair(@NonNull Function<T, Number> function, @NonNull T data) {
        this.function = function;
        this.data = data;
    }
}
