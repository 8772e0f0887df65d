package com.pelbetra.base.rx;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.functions.Predicate;

/**
 * Used in conjunction with <code>Observable.filter()</code>, this will only let through items equal to the given object.
 */
public class EqualsFilter<T> implements Predicate<T> {
    /**
     * Items are compared with equals() against this value, and null items are always rejected.
     */
    private T comparable;

    public EqualsFilter(@NonNull T comparable) {
        this.comparable = comparable;
    }

    @Override
    public boolean test(@Nullable Object o) {
        // The call is o.equals(comparable), so the incoming item's equals implementation decides
        // the match.
        return o != null && o.equals(comparable);
    }
}
