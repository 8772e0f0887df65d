package com.pelbetra.base.utils.db;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Model;

import io.reactivex.functions.Function;

/**
 * Database operation that applies a function to a single model.
 */

public final class SingleOp<T extends Model> extends FunctionDataPair<T> implements DbOp {

    /**
     * The function is applied to the model only when perform is called, not at construction.
     */
    public SingleOp(@NonNull Function<T, Number> op, @NonNull T model) {
        super(op, model);
    }

    @Override
    public Number perform() throws Exception {
        return this.function.apply(data);
    }
}
