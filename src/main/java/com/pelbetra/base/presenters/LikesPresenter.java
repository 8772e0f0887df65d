/*
 * Presenter for a post's likes list. onViewAttached stores the post id, and each listLikes call
 * fetches one page for it and hands the page or the error to the view on the main thread. The
 * current community is read from the communities service.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.contracts.LikesContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * Pages through the likes of one post.
 */
public class LikesPresenter extends BasePresenter<LikesContract.View> implements LikesContract.Presenter {

    private UsersService usersService;
    private CommunitiesService communitiesService;
    private LikesService likesService;

    private String postId;

    @Inject
    public LikesPresenter(@NonNull UsersService usersService,
                          @NonNull CommunitiesService communitiesService,
                          @NonNull LikesService likesService) {
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.likesService = likesService;
    }

    @Override
    public void onViewAttached(LikesContract.View view, String postId) {
        super.onViewAttached(view);
        // Must come before listLikes, which reads postId for every page request.
        this.postId = postId;
    }

    /**
     * The list runs newest first, so the page after the last like shown is the one below its id.
     */
    @Override
    public void listLikes(@Nullable String minId) {
        // The subscription is registered through addDisposable with the presenter's others, and
        // the third argument is always null. Results reach the view only after switching to the
        // main thread.
        addDisposable(likesService.likes(postId, minId, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::displayLikes, view::onError));
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
