/*
 * Builds small RxJava functions around a BaseOperator so a stream can write what it carries:
 * insert each item, delete when run as an action, or store a fetched list or model against the
 * stored list.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Model;
import com.pelbetra.base.operator.BaseOperator;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

/**
 * The storing steps that LanteniaService puts into its streams, each running through the model's
 * operator.
 */
final class ServiceUtils {

    private ServiceUtils() {
    }

    static <T extends Model> Consumer<T> performInsert(@NonNull BaseOperator<T> operator) {
        // Performs the op at once inside the consumer, so the write runs on whatever thread
        // delivers the item.
        return model -> operator.insert(model).perform();
    }

    static <T extends Model> Action performDelete(@NonNull T model, @NonNull BaseOperator<T> operator) {
        return () -> operator.delete(model).perform();
    }

    /**
     * Stores the fetched list over the stored one and passes the fetched list on.
     */
    static <T extends Model> BiFunction<List<T>, List<T>, List<T>> zipAndStore(@NonNull BaseOperator<T> operator) {
        return operator::store;
    }

    /**
     * Stores the fetched model over the stored list and passes the model on.
     */
    static <T extends Model> BiFunction<List<T>, T, T> zipAndStoreSingle(@NonNull BaseOperator<T> operator) {
        // store returns the same one-element list it was given, so get(0) is the fetched model
        // after merge.
        return (stored, fetched) -> operator.store(stored, Collections.singletonList(fetched)).get(0);
    }
}
