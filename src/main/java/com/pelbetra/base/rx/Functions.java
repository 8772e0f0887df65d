/*
 * Small RxJava helpers: a no-op action, a no-op error consumer, and a retry schedule that waits
 * longer after each failure.
 */
package com.pelbetra.base.rx;

import com.pelbetra.base.utils.Pair;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

import rx.exceptions.CompositeException;

public final class Functions {
    public static final int MAX_RETRY_COUNT = 4;

    private Functions() {
    }

    public static io.reactivex.functions.Action emptyAction() {
        return () -> {
            // Do nothing
        };
    }

    public static Consumer<Throwable> emptyErrorConsumer() {
        return e -> {
            // Do nothing
        };
    }

    public static <T> Function<Flowable<T>, Publisher<?>> exponentialBackoff(int maxRetries) {
        // Each failure is zipped with its index from 0 to maxRetries. For an index n below
        // maxRetries, a timer of (int) 1.5^n seconds is returned, which gives waits of 1, 1, 2 and
        // 3 seconds when maxRetries is 4. The failure at index maxRetries is rethrown, wrapped in
        // a CompositeException when it is not an Exception.
        return attempts -> attempts
                .zipWith(Flowable.range(0, maxRetries + 1), Pair::new)
                .flatMap(
                        pair -> {
                            if (pair.second == maxRetries) {
                                if (pair.first instanceof Exception) {
                                    throw (Exception) pair.first;
                                }
                                throw new CompositeException((Throwable) pair.first);
                            }
                            return Flowable.timer(
                                    (int) Math.pow(1.5, pair.second), TimeUnit.SECONDS);
                        });
    }
}
