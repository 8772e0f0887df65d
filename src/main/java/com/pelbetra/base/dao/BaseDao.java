/*
 * Shared Room operations for entity type T that each concrete DAO below inherits. Inserts replace
 * any row with a conflicting key, and deletes and updates match rows by primary key.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Update;

import com.pelbetra.base.models.Model;

import java.util.Collection;
import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

public abstract class BaseDao<T extends Model> {

    @Insert(onConflict = REPLACE)
    public abstract long[] insertAll(List<T> model);

    @Insert(onConflict = REPLACE)
    public abstract long insert(T model);

    /**
     * Returns how many rows were removed, which is 0 when no row has the model's key.
     */
    @Delete
    public abstract int delete(T model);

    @Delete
    public abstract int deleteAll(Collection<T> model);

    @Update(onConflict = REPLACE)
    public abstract int update(T model);
}
