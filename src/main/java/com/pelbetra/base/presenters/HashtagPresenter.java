/*
 * Drives a hashtag screen: it loads the tag's details, pages through the tag's posts and carries
 * out post actions (delete, flag, like toggle, feature toggle and subscription change). Paging
 * state lives in maxId and canLoadMore, and setMaxId updates both from each page. The last post's
 * id becomes the cursor for the next tagPosts request, and an empty or null page stops further
 * loads. reload resets the cursor and cancels pending requests before starting over, while
 * loadMorePosts only appends. Every result is observed on the Android main thread before it
 * reaches the view.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.HashtagContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class HashtagPresenter extends BasePresenter<HashtagContract.View> implements HashtagContract.Presenter {

    private UsersService usersService;
    private CommunitiesService communitiesService;
    private LikesService likesService;
    private PostsService postsService;
    private FlagsService flagsService;
    private HashtagsService hashtagsService;
    /**
     * Set on attach; it names the tag for the details request and for every page of posts.
     */
    private String tagId;
    /**
     * Becomes false once a page comes back empty or null; attach and reload set it back to true.
     */
    private boolean canLoadMore;
    /**
     * Id of the last post in the latest page, passed to tagPosts as the paging cursor; null
     * requests the first page.
     */
    private String maxId;

    @Inject
    public HashtagPresenter(@NonNull UsersService usersService,
                            @NonNull CommunitiesService communitiesService,
                            @NonNull LikesService likesService,
                            @NonNull PostsService postsService,
                            @NonNull FlagsService flagsService,
                            @NonNull HashtagsService hashtagsService,
                            @NonNull AnalyticsService analyticsService) {
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.likesService = likesService;
        this.postsService = postsService;
        this.flagsService = flagsService;
        this.hashtagsService = hashtagsService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(HashtagContract.View view, String tagId) {
        super.onViewAttached(view);
        this.tagId = tagId;
        this.canLoadMore = true;
    }

    @Override
    public void getHashtag() {
        // Any failure is reported through onHashtagError with the tag id, and the error itself is
        // dropped.
        addDisposable(
                hashtagsService.getHashtag(tagId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onHashtagLoaded, e -> view.onHashtagError(tagId))
        );
    }

    @Override
    public void loadMorePosts() {
        // Unlike reload, this leaves earlier requests running, so two calls made before a page
        // arrives both send the same maxId.
        if (canLoadMore) {
            addDisposable(buildPostsSubscription(posts -> {
                // If the view is null when the page arrives, the page is ignored and the cursor
                // stays as it was.
                if (view != null) {
                    setMaxId(posts);
                    view.onPostsLoaded(posts);
                }
            }));
        }
    }

    @Override
    public void reload() {
        // Resetting the cursor makes buildPostsSubscription ask for the first page.
        // clearDisposables then stops older page loads, and any pending post action, from
        // delivering results afterwards.
        maxId = null;
        canLoadMore = true;
        clearDisposables();
        addDisposable(buildPostsSubscription(posts -> {
            if (view != null) {
                setMaxId(posts);
                // The view is told the reload is complete before it receives the posts.
                view.onReloadComplete();
                view.onPostsLoaded(posts);
            }
        }));
    }

    @Override
    public void delete(Post post) {
        addDisposable(
                postsService.delete(post.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostDeleted, view::onError));
    }

    @Override
    public void flag(Post post) {
        addDisposable(
                flagsService.flag(post)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostFlagged, view::onError));
    }

    @Override
    public void like(Post post) {
        // The post's current like state picks the call: a post the user already likes is unliked,
        // and any other post is liked.
        addDisposable(
                (post.hasUserLike() ? likesService.unlike(post) : likesService.like(post))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view::onPostLiked, view::onError));
    }

    @Override
    public void toggleFeature(Post post) {
        // On success the updated post goes to Post.stream rather than to a view callback, so only
        // errors reach the view directly; changePostSubscription works the same way.
        addDisposable(
            postsService.updatePost(post.id, null, null, !post.featured)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Post.stream, view::onError));
    }

    @Override
    public void changePostSubscription(Post post, boolean subscribed) {
        addDisposable(
            postsService.changePostSubscription(post.id, subscribed)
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

    // Helpers

    private Disposable buildPostsSubscription(Consumer<List<Post>> onNext) {
        // tagId and maxId are read when the subscription is built, so callers must set the cursor
        // first; the third argument is always null here.
        return postsService.tagPosts(tagId, maxId, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, view::onError);
    }

    private void setMaxId(List<Post> posts) {
        // For example, a page of 20 posts ending with id "p20" keeps canLoadMore true and sets
        // maxId to "p20". An empty page sets canLoadMore false and maxId null, so loadMorePosts
        // does nothing until reload.
        canLoadMore = posts != null && !posts.isEmpty();
        maxId = canLoadMore ? posts.get(posts.size() - 1).id : null;
    }
}
