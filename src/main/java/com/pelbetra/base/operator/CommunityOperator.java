/*
 * Writer for communities: store goes to the community dao, and merge keeps this device's current
 * flag on each fetched community.
 */
package com.pelbetra.base.operator;

import android.support.annotation.NonNull;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.dao.BaseDao;
import com.pelbetra.base.models.Community;

public class CommunityOperator extends BaseOperator<Community> {

    public CommunityOperator(@NonNull LanteniaDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    protected BaseDao<Community> getDao() {
        return database.communityDao();
    }

    /**
     * The current flag is set only on this device, so a fetched community keeps the stored one.
     */
    @Override
    protected void merge(@NonNull Community stored, @NonNull Community fetched) {
        // Example: the stored community has current true and the fetched one false; after merge,
        // the row written is true.
        fetched.setCurrent(stored.isCurrent());
    }
}
