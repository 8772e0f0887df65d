/*
 * Loads the current user's blocked users page by page and unblocks them, reporting each result to
 * the attached view. Paging is driven by a cursor that onViewAttached and loadMore(true) reset.
 * Each page of UserFollow records first goes through setMaxId, which advances the cursor or stops
 * paging. The page is then reduced to its non-null followers and handed to view.onLoaded. unblock
 * runs on the io scheduler and reports on the main thread, and errors from either path go to
 * view.onError.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.BlocksContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserFollow;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.utils.ListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BlocksPresenter extends BasePresenter<BlocksContract.View> implements BlocksContract.Presenter {
    private FollowsService followsService;
    private CommunitiesService communitiesService;

    /**
     * canLoadMore and maxId form the paging cursor that loadMore reads and setMaxId updates; both
     * are reset whenever a view attaches.
     */
    private boolean canLoadMore;
    private String maxId;

    @Inject
    public BlocksPresenter(@NonNull FollowsService followsService,
                           @NonNull CommunitiesService communitiesService,
                           @NonNull AnalyticsService analyticsService) {
        this.followsService = followsService;
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(BlocksContract.View view) {
        super.onViewAttached(view);

        // An empty maxId asks for the first page.
        maxId = "";
        canLoadMore = true;
    }

    @Override
    public void loadMore(boolean refresh) {
        // A refresh restarts paging from the first page, even after setMaxId has ended it.
        if (refresh) {
            this.maxId = "";
            this.canLoadMore = true;
        }

        // Once paging has ended, further non-refresh calls do nothing and the view gets no
        // callback.
        if (this.canLoadMore) {
            addDisposable(followsService.blocks(maxId, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::setMaxId)
                    .map(userFollows -> {
                        List<User> blocks = new ArrayList<>();

                        for (UserFollow userFollow : userFollows) {
                            // Records without a follower are dropped, so the view can get fewer
                            // users than the page had records, or none at all.
                            if (userFollow.getFollower() != null) {
                                blocks.add(userFollow.getFollower());
                            }
                        }

                        return blocks;
                    })
                    .subscribe(blocks -> {
                        view.onLoaded(blocks, refresh);
                    }, e -> {
                        view.onError(e);
                    }));
        }
    }

    @Override
    public void unblock(User user) {
        addDisposable(followsService.unblock(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    view.onUnblocked(user);
                }, e -> {
                    view.onError(e);
                }));
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCachedCommunity();
    }

    /**
     * An empty page ends paging and sets maxId to null; otherwise the last record's id becomes the
     * next maxId. If that id equals the current maxId, the page ended where the previous one did,
     * so paging stops instead of requesting the same page forever. For example, with maxId "b7", a
     * page ending in "b7" sets canLoadMore to false and leaves maxId unchanged.
     */
    private void setMaxId(@NonNull List<UserFollow> blocks) {
        canLoadMore = ListUtils.notEmpty(blocks);

        if (canLoadMore) {
            UserFollow last = ListUtils.last(blocks);

            if (last.id.equals(maxId)) {
                canLoadMore = false;
            } else {
                this.maxId = last.id;
            }
        } else {
            this.maxId = null;
        }
    }
}
