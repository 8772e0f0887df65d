/*
 * Writer for users through the user dao; on store, merge carries over which stored user is marked
 * current.
 */
package com.pelbetra.base.operator;

import android.support.annotation.NonNull;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.dao.BaseDao;
import com.pelbetra.base.models.User;

public class UserOperator extends BaseOperator<User> {

    public UserOperator(@NonNull LanteniaDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    protected BaseDao<User> getDao() {
        return database.userDao();
    }

    /**
     * The current flag is set only on this device, so a fetched user keeps the stored one.
     */
    @Override
    protected void merge(@NonNull User stored, @NonNull User fetched) {
        // Without this, storing a fetched list would write the server's value over the stored
        // flag.
        fetched.setCurrent(stored.isCurrent());
    }
}
