/*
 * Abstract base of the per-model writers. A subclass supplies its dao and may override merge, and
 * store uses both to write a fetched list while keeping the device-only fields. insert and delete
 * wrap single-model dao calls in ops that the caller runs later.
 */
package com.pelbetra.base.operator;

import android.support.annotation.NonNull;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.dao.BaseDao;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.utils.db.DbOp;
import com.pelbetra.base.utils.db.SingleOp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes one model type to its table for the services. Fetched models replace the stored rows
 * with the same id, keeping the state that only this device holds (see merge).
 */
public abstract class BaseOperator<T extends Model> {

    protected final LanteniaDatabase database;

    protected BaseOperator(@NonNull LanteniaDatabase database) {
        this.database = database;
    }

    @NonNull
    protected abstract BaseDao<T> getDao();

    /**
     * Copies onto a fetched model what the server does not send and the stored row holds. Nothing
     * by default.
     */
    protected void merge(@NonNull T stored, @NonNull T fetched) {
    }

    /**
     * Wraps the dao's insert and the model in an op; perform is called elsewhere, as ServiceUtils
     * does.
     */
    public DbOp insert(@NonNull T model) {
        return new SingleOp<>(getDao()::insert, model);
    }

    public DbOp delete(@NonNull T model) {
        return new SingleOp<>(getDao()::delete, model);
    }

    /**
     * Merges each fetched model with the stored one of the same id, writes them all in one
     * transaction and returns the fetched list. Stored rows that were not fetched stay.
     */
    public List<T> store(@NonNull List<T> stored, @NonNull List<T> fetched) {
        // Indexed by id so each fetched model finds its stored counterpart in one lookup; if
        // stored holds two models with one id, the later one wins.
        Map<String, T> storedById = new HashMap<>(stored.size());
        for (T model : stored) {
            storedById.put(model.getId(), model);
        }
        for (T model : fetched) {
            T storedModel = storedById.get(model.getId());
            if (storedModel != null) {
                // merge changes the fetched model in place, so the list written and returned
                // carries the kept fields.
                merge(storedModel, model);
            }
        }
        getDao().insertAll(fetched);
        return fetched;
    }
}
