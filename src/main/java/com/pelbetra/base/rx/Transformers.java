package com.pelbetra.base.rx;

import android.support.annotation.Nullable;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Notification;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

public final class Transformers {

    private Transformers() {
    }

    /**
     * Maps Flowables that return lists to ones that return only non-empty-list items, skipping
     * empty lists and returning the first item otherwise.
     *
     * @param <T> Type of items in the list
     * @return A transformer that skips empty lists and returns the first item of non-empty lists
     */
    public static <T> FlowableTransformer<List<T>, T> nonEmptyFirst() {
        // Empty lists are dropped rather than ending the stream, so later non-empty lists still
        // come through.
        return new FlowableTransformer<List<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<List<T>> upstream) {
                return upstream
                        .filter(new Predicate<List<T>>() {
                            @Override
                            public boolean test(List<T> ts) throws Exception {
                                return !ts.isEmpty();
                            }
                        })
                        .map(new Function<List<T>, T>() {
                            @Override
                            public T apply(List<T> ts) throws Exception {
                                return ts.get(0);
                            }
                        });
            }
        };
    }

    /**
     * Emits the supplied item before emitting the items from the Flowable. Will fall
     * back to the original Flowable if the supplied value is null.
     *
     * @param value Item to emit first
     * @param <T> Type of items in the Flowable
     * @return A transformer that may emit a first item if present
     */
    public static <T> FlowableTransformer<T, T> startWithIfPresent(@Nullable final T value) {
        // The null check runs when the transformer is applied, not on subscribe. It is needed
        // because startWith rejects null items.
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                if (value == null) return upstream;
                return upstream.startWith(value);
            }
        };
    }

    /**
     * Maps Flowables that return lists to ones that return only the head of the list items,
     * completing when a list is empty.
     *
     * @param <T> Type of items in the list
     * @return A transformer that completes when a list is empty and maps lists to their first item
     */
    public static <T> FlowableTransformer<List<T>, T> firstElementOrComplete() {
        return new FlowableTransformer<List<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<List<T>> upstream) {
                // Materializing turns values and terminal events into Notification objects, so an
                // onNext carrying an empty list can be swapped for onComplete. The list.get(0)
                // below then only ever sees non-empty lists.
                return upstream.materialize()
                        .map(new Function<Notification<List<T>>, Notification<List<T>>>() {
                            @Override
                            public Notification<List<T>> apply(Notification<List<T>> event) throws Exception {
                                // The first empty list ends the stream, and any lists after it are
                                // never delivered. For example [a], [b], [], [c] emits a, then b,
                                // then completes.
                                return event.isOnNext() && event.getValue().isEmpty()
                                        ? Notification.<List<T>>createOnComplete()
                                        : event;
                            }
                        })
                        .<List<T>>dematerialize()
                        .map(new Function<List<T>, T>() {
                            @Override
                            public T apply(List<T> list) throws Exception {
                                return list.get(0);
                            }
                        });
            }
        };
    }

    /**
     * Maps Flowables that return lists to ones that each contain only the head of a list, emitting
     * nothing for empty lists.
     *
     * @param <T> Type of items in the list
     * @return A transformer that skips empty lists and maps lists to their first item
     */
    public static <T> FlowableTransformer<List<T>, T> switchMapFirstElementOrComplete() {
        // switchMap drops the inner Flowable of the previous list whenever a new list arrives. An
        // empty list emits nothing and does not end the outer stream.
        return new FlowableTransformer<List<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<List<T>> upstream) {
                return upstream
                        .switchMap(new Function<List<T>, Publisher<? extends T>>() {
                            @Override
                            public Publisher<? extends T> apply(List<T> list) throws Exception {
                                return list.isEmpty() ? Flowable.<T>empty() : Flowable.just(list.get(0));
                            }
                        });
            }
        };
    }

}
