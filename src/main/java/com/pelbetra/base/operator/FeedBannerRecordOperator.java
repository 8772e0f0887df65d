/*
 * Writer for feed banner records through their dao; merge is not overridden, so a fetched record
 * replaces the stored one and keeps nothing from it.
 */
package com.pelbetra.base.operator;

import android.support.annotation.NonNull;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.dao.BaseDao;
import com.pelbetra.base.models.FeedBannerRecord;

public class FeedBannerRecordOperator extends BaseOperator<FeedBannerRecord> {

    public FeedBannerRecordOperator(@NonNull LanteniaDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    protected BaseDao<FeedBannerRecord> getDao() {
        return database.feedBannerRecordDao();
    }
}
