/*
 * Runs a user's activity feed with cursor paging. onViewAttached resets the cursor and starts
 * listening for uploads. loadMoreActivity appends the next page, while reload clears all
 * subscriptions, restarts the listener and fetches the first page again. Pages come from
 * userActivityService, keyed by userId and maxId, and setMaxId moves the cursor to the last group
 * of each page. The like, delete and flag actions report their result to the view, while the
 * feature and subscription actions push the returned post to Post.stream.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.UserActivityContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UserActivityService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class UserActivityPresenter extends BasePresenter<UserActivityContract.View> implements
        UserActivityContract.Presenter {

    private UsersService usersService;
    private UploadPostManager uploadManager;
    private UserActivityService userActivityService;
    private PostsService postsService;
    private LikesService likesService;
    private FlagsService flagsService;
    private CommunitiesService communitiesService;
    /**
     * Set on each attach, and every page request uses it.
     */
    private String userId;
    /**
     * Becomes false once a page comes back null or empty. loadMoreActivity then does nothing until
     * reload or a new attach sets it back to true.
     */
    private boolean canLoadMore;
    /**
     * Cursor for the next page: the id of the child activity in the last group received, or null
     * to start from the first page.
     */
    private String maxId;

    @Inject
    public UserActivityPresenter(
            @NonNull UsersService usersService,
            @NonNull UploadPostManager uploadManager,
            @NonNull UserActivityService userActivityService,
            @NonNull LikesService likesService,
            @NonNull FlagsService flagsService,
            @NonNull PostsService postsService,
            @NonNull CommunitiesService communitiesService,
            @NonNull AnalyticsService analyticsService) {
        this.usersService = usersService;
        this.uploadManager = uploadManager;
        this.userActivityService = userActivityService;
        this.likesService = likesService;
        this.flagsService = flagsService;
        this.postsService = postsService;
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(UserActivityContract.View view, String userId) {
        super.onViewAttached(view);
        this.userId = userId;
        // Starts paging from scratch each time a view is attached.
        this.maxId = null;
        this.canLoadMore = true;
        listenForChanges();
    }

    @Override
    public void listenForChanges() {
        addDisposable(uploadManager.getRxCreate()
                .filter(post -> !post.isRoot())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<Post>() {
                    @Override
                    public void onNext(Post post) {
                        UserActivityPresenter.this.reload();
                    }
                }));
    }

    @Override
    public void loadMoreActivity() {
        // After an empty page maxId is null, so requesting again without this check would fetch
        // the first page once more.
        if (canLoadMore) {
            addDisposable(buildActivitySubscription(activityGroups -> {
                // If the view has detached by the time the page arrives, the page is dropped.
                if (view != null) {
                    // setMaxId runs before display, so the cursor already points past this page
                    // when the view receives it.
                    setMaxId(activityGroups);
                    view.displayActivity(activityGroups);
                }
            }));
        }
    }

    @Override
    public void reload() {
        // Reset before the request below is built, because buildActivitySubscription reads maxId
        // at the moment it is called.
        maxId = null;
        canLoadMore = true;
        // This clears every subscription, including the upload listener from listenForChanges, so
        // the listener is added again right after.
        clearDisposables();
        listenForChanges();
        addDisposable(buildActivitySubscription(activityGroups -> {
            if (view != null) {
                setMaxId(activityGroups);
                view.onReloadComplete();
                view.displayActivity(activityGroups);
            }
        }));
    }

    @Override
    public void likePost(Post post) {
        // A post the current user has already liked is unliked, otherwise it is liked; either way
        // the view gets the result.
        addDisposable((post.hasUserLike() ? likesService.unlike(post) : likesService.like(post))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostLiked, view::onError));
    }

    @Override
    public void deletePost(Post post) {
        addDisposable(postsService.delete(post.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostDeleted, view::onError));
    }

    @Override
    public void flagPost(Post post) {
        addDisposable(flagsService.flag(post)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostFlagged, view::onError));
    }

    @Override
    public void toggleFeature(Post post) {
        // Sends the opposite of the post's current featured flag and publishes the returned post
        // on Post.stream instead of calling the view.
        addDisposable(postsService.updatePost(post.id, null, null, !post.featured)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Post.stream, view::onError));
    }

    @Override
    public void changePostSubscription(Post post, boolean subscribe) {
        // The returned post goes to Post.stream, in the same way as toggleFeature.
        addDisposable(postsService.changePostSubscription(post.id, subscribe)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Post.stream, view::onError));
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    private Disposable buildActivitySubscription(Consumer<List<UserActivityGroup>> onNext) {
        // userId and maxId are read when this method runs, not when results arrive, so callers
        // must set the cursor first.
        return userActivityService.getLatestActivityForUser(userId, maxId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwable -> {
                    // Errors are dropped when no view is attached, matching the null checks in the
                    // success consumers.
                    if (view != null) {
                        view.onError(throwable);
                    }
                });
    }

    private void setMaxId(List<UserActivityGroup> activityGroups) {
        // A null or empty page ends paging. For example, a page of 3 groups whose last child
        // activity id is "c3" sets maxId to "c3" and leaves canLoadMore true. An empty page sets
        // canLoadMore to false and maxId to null.
        canLoadMore = activityGroups != null && !activityGroups.isEmpty();
        if (canLoadMore) {
            maxId = activityGroups.get(activityGroups.size() - 1).getChildActivity().id;
        } else {
            maxId = null;
        }
    }
}
