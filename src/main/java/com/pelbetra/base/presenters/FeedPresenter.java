/*
 * Drives a post feed view: it pages posts by id, shows a dismissible banner, and mirrors live
 * post, community and chat-count changes from shared streams into the view. Paging state lives in
 * canLoadMore and maxId, which onViewAttached and reload reset and setMaxId updates after each
 * page. Like results go straight to the view, while feature and subscription changes push the
 * returned post into Post.stream, where listenForChanges picks it up so the view adds or updates
 * it.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.FeedContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.NotificationCounts;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.rx.Transformers;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FeedBannersService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class FeedPresenter extends BasePresenter<FeedContract.View>
        implements FeedContract.Presenter {
    /**
     * Written by setMaxId and read by loadMorePosts to stop paging after an empty page.
     */
    private boolean canLoadMore;
    private UsersService usersService;
    private PostsService postsService;
    private FeedBannersService feedBannersService;
    private LikesService likesService;
    private FlagsService flagsService;
    private CommunitiesService communitiesService;
    /**
     * Id of the last post of the previous page, sent as the paging cursor; null before the first
     * page and after an empty one.
     */
    private String maxId;
    private UploadPostManager uploadManager;

    @Inject
    public FeedPresenter(@NonNull UploadPostManager uploadManager, @NonNull UsersService usersService,
                         @NonNull PostsService postsService, @NonNull FeedBannersService feedBannersService,
                         @NonNull LikesService likesService, @NonNull FlagsService flagsService,
                         @NonNull CommunitiesService communitiesService, @NonNull AnalyticsService analyticsService) {
        this.uploadManager = uploadManager;
        this.usersService = usersService;
        this.postsService = postsService;
        this.feedBannersService = feedBannersService;
        this.likesService = likesService;
        this.flagsService = flagsService;
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(FeedContract.View view) {
        super.onViewAttached(view);

        canLoadMore = true;
        maxId = null;
        // Only subscribes to live changes; the first page is not requested here.
        listenForChanges();
    }

    @Override
    public void listenForChanges() {
        addDisposable(Observable
                .mergeDelayError(Post.stream, uploadManager.getRxCreate())
                .filter(Post::isRoot)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::addOrUpdatePost, view::onError));

        addDisposable(Community.stream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onCommunityLoaded, view::onError));

        // Only UPDATE actions pass, and the view gets the chat count from their NotificationCounts
        // value.
        addDisposable(NotificationCounts.stream
                .observeOn(AndroidSchedulers.mainThread())
                .filter(action -> action.getKey().equals(Action.Key.UPDATE))
                .map(Action::getVal)
                .map(NotificationCounts::getChats)
                .subscribe(view::onChatIndicatorUpdated, view::onError));
    }

    @Override
    public void loadMorePosts() {
        if (!canLoadMore) {
            return;
        }
        // Example: if the last page ended with post id p9, maxId is p9 and that is the cursor sent
        // here; an empty page leaves canLoadMore false and later calls return early.
        addDisposable(postsService.posts(maxId, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    setMaxId(posts);
                    view.displayPosts(posts);
                }, view::displayError));
    }

    @Override
    public void loadFeedBanner() {
        addDisposable(feedBannersService
                .getFeedBanners()
                .take(1)
                .compose(Transformers.nonEmptyFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::displayBanner, view::onError));
    }

    @Override
    public void dismissBanner(FeedBanner banner) {
        addDisposable(feedBannersService
                .dismissBanner(banner)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onBannerDismissed, view::onError));
    }

    @Override
    public void reload() {
        canLoadMore = true;
        maxId = null;

        // This also disposes the stream subscriptions from listenForChanges, so they are set up
        // again in the success handler below, after the new first page arrives.
        clearDisposables();
        loadFeedBanner();

        // maxId was just cleared, so this asks for the first page.
        addDisposable(postsService.posts(maxId, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    setMaxId(posts);
                    listenForChanges();
                    view.onReloadComplete();
                    view.displayPosts(posts);
                }, view::displayError));
    }

    @Override
    public void likePost(Post post) {
        // Unlikes when the post already carries the user's like, otherwise likes it.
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
        addDisposable(postsService
                .updatePost(post.id, null, null, !post.featured)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Post.stream, view::onError));
    }

    @Override
    public void changePostSubscription(Post post, boolean isSubscribed) {
        addDisposable(postsService
                .changePostSubscription(post.id, isSubscribed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Post.stream, view::onError));
    }

    @Override
    public Community getCachedCommunity() {
        // Both getters block the calling thread until the service returns.
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    private void setMaxId(List<Post> posts) {
        // A null or empty page stops paging and clears the cursor; otherwise the cursor becomes
        // the id of the last post, e.g. three posts [a, b, c] give maxId c.
        canLoadMore = posts != null && !posts.isEmpty();

        if (canLoadMore) {
            maxId = posts.get(posts.size() - 1).id;
        } else {
            maxId = null;
        }
    }
}
