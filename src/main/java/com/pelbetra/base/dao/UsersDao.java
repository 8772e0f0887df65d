/*
 * Room queries for the users table, whose current column flags one user. The lookups return
 * Flowable lists, so a missing user arrives as an empty list, and the list is emitted again when
 * the table changes.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.pelbetra.base.models.User;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class UsersDao extends BaseDao<User> {

    @Query("SELECT * FROM `users` WHERE current = 1")
    public abstract Flowable<List<User>> getCurrentUser();

    /**
     * Rows with current = 1 sort first, because DESC puts 1 ahead of 0.
     */
    @Query("SELECT * FROM `users` WHERE id IN (:ids) ORDER BY current DESC")
    public abstract Flowable<List<User>> getUsers(List<String> ids);

    /**
     * Returns how many rows lost the flag, which is 0 when none was current.
     */
    @Query("UPDATE `users` SET current = 0 WHERE current = 1")
    public abstract int clearCurrentUser();

    @Query("SELECT * FROM `users` WHERE username = :username LIMIT 1")
    public abstract Flowable<List<User>> getUserWithUsernameAsList(String username);

    @Query("SELECT * FROM `users` WHERE id = :id LIMIT 1")
    public abstract Flowable<List<User>> getUserAsList(String id);

    @Query("DELETE FROM `users` WHERE id = :id")
    public abstract int delete(String id);
}
