/*
 * Holds two values as public final fields and compares and hashes them null-safely.
 */
package com.pelbetra.base.utils;

import android.support.annotation.Nullable;

/**
 * An immutable pair of two values; equal when both members are equal.
 */
public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> pair(F first, S second) {
        return new Pair<>(first, second);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Null and non-pairs fail the instanceof test; type arguments are erased, so only the
        // members are compared.
        if (!(o instanceof Pair)) return false;
        Pair<?, ?> p = (Pair<?, ?>) o;
        return equal(p.first, first) && equal(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR makes pair(a, b) and pair(b, a) hash alike, and pair(x, x) hash to 0 when x is not
        // null.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
