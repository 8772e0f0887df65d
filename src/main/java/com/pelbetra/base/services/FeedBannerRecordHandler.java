/*
 * Stores which feed banners the current user has dismissed and lists them back. Each record pairs
 * a banner id with the user's id.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.dao.FeedBannerRecordDao;
import com.pelbetra.base.models.FeedBannerRecord;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.operator.FeedBannerRecordOperator;

import io.reactivex.Completable;

public class FeedBannerRecordHandler extends LanteniaService<FeedBannerRecord> {

    private LanteniaDatabase database;
    private FeedBannerRecordDao feedBannerRecordDao;

    private UsersService usersService;

    public FeedBannerRecordHandler(LanteniaDatabase database, UsersService usersService) {
        this.database = database;
        this.usersService = usersService;
        feedBannerRecordDao = database.feedBannerRecordDao();
    }

    @Override
    public BaseOperator<FeedBannerRecord> createModelOperator() {
        return new FeedBannerRecordOperator(database);
    }

    /**
     * take(1) uses only the first user emitted, so at most one record is written. The write runs
     * when the returned Completable is subscribed, not when this method is called.
     */
    public Completable dismissBanner(String feedBannerId) {
        return usersService.getMe()
                .take(1)
                .map(it -> it.id)
                .flatMapCompletable(id ->
                    Completable.fromAction(() -> feedBannerRecordDao.storeDismissedRecord(
                            new FeedBannerRecord(feedBannerId, id))));
    }

    /**
     * Blocks to resolve the current user, then returns the banner ids stored for that user's id.
     */
    public String[] listDismissedBannerIds() {
        return feedBannerRecordDao.listDismissedBannerIds(usersService.getCurrentUserBlocking().getId());
    }
}
