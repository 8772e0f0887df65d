/*
 * Drives a screen listing one user's root posts: onViewAttached records the user id and starts
 * listening for post changes, loadMorePosts pages through the user's posts, and reload starts
 * again from the first page. Paging state lives in maxId and canLoadMore, which setMaxId updates
 * from each page received. The like, delete and flag actions report their outcome to the view on
 * the main thread. The feature and subscription actions instead feed their result into
 * Post.stream, the same source listenForChanges watches.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.UserPostsContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class UserPostsPresenter extends BasePresenter<UserPostsContract.View> implements UserPostsContract.Presenter {

    private String userId;
    /**
     * Id of the last post on the most recent page, sent as the cursor for the next request; null
     * means the next request starts from the first page.
     */
    private String maxId;
    /**
     * False once a page comes back null or empty; loadMorePosts then does nothing until reload
     * sets it back to true.
     */
    private boolean canLoadMore;
    private UsersService usersService;
    private UploadPostManager uploadManager;
    private PostsService postsService;
    private LikesService likesService;
    private FlagsService flagsService;
    private CommunitiesService communitiesService;

    @Inject
    public UserPostsPresenter(@NonNull UsersService usersService,
                              @NonNull UploadPostManager uploadManager,
                              @NonNull PostsService postsService,
                              @NonNull LikesService likesService,
                              @NonNull FlagsService flagsService,
                              @NonNull CommunitiesService communitiesService,
                              @NonNull AnalyticsService analyticsService) {
        this.uploadManager = uploadManager;
        this.postsService = postsService;
        this.likesService = likesService;
        this.flagsService = flagsService;
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(UserPostsContract.View view, String userId) {
        super.onViewAttached(view);
        this.userId = userId;
        this.canLoadMore = true;

        listenForChanges();
    }

    @Override
    public void listenForChanges() {

        // mergeDelayError keeps new uploads and post updates flowing when one source fails,
        // holding the error until the other finishes. Only root posts whose author id equals
        // userId reach the view.
        addDisposable(Observable.mergeDelayError(Post.stream, uploadManager.getRxCreate())
                .filter(post -> post.isRoot() && post.user.id.equals(userId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(post -> {
                        if (view != null) view.addOrUpdatePost(post);
                }, e -> {
                    if (view != null) view.onError(e);
                }));
    }

    @Override
    public void loadMorePosts() {
        if (!canLoadMore) return;

        addDisposable(buildPostsSubscription((posts) -> {
            if (view != null) {
                setMaxId(posts);
                view.displayPosts(posts);
            }
        }));
    }

    @Override
    public void reload() {
        // maxId is reset before the request is built so it fetches the first page.
        // clearDisposables also cancels the change listener and any page still in flight, which is
        // why listenForChanges is called again right after.
        maxId = null;
        canLoadMore = true;

        clearDisposables();
        listenForChanges();

        addDisposable(buildPostsSubscription((posts -> {
            if (view != null) {
                setMaxId(posts);
                view.onReloadComplete();
                view.displayPosts(posts);
            }
        })));
    }

    @Override
    public void likePost(Post post) {
        // Toggles: a post the current user already likes is unliked, any other post is liked.
        Observable<Post> observable = post.hasUserLike() ? likesService.unlike(post) : likesService.like(post);

        addDisposable(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                        if (view != null) view.onPostLiked(p);
                }, e -> {
                        if (view != null) view.onError(e);
                }));
    }

    @Override
    public void deletePost(Post post) {
        addDisposable(postsService.delete(post.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                        if (view != null) view.onPostDeleted(p);
                }, e -> {
                        if (view != null) view.onError(e);
                }));
    }

    @Override
    public void flagPost(Post post) {
        addDisposable(flagsService.flag(post)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    if (view != null) view.onPostFlagged(p);
                }, e -> {
                    if (view != null) view.onError(e);
                }));
    }

    @Override
    public void toggleFeature(Post post) {
        // Passes null for the two other fields along with the negated featured flag; the updated
        // post goes to Post.stream rather than straight to the view.
        addDisposable(postsService.updatePost(post.id, null, null, !post.featured)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Post.stream, view::onError));
    }

    @Override
    public void changePostSubscription(Post post, boolean subscribed) {
        addDisposable(postsService.changePostSubscription(post.id, subscribed)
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

    /**
     * maxId is read when this method is called, not when the response arrives, so any reset must
     * come before the call, as it does in reload.
     */
    private Disposable buildPostsSubscription(Consumer<List<Post>> success) {
        return postsService.userPosts(userId, maxId, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success, e -> {
                    if (view != null) view.onError(e);
                });
    }

    /**
     * Example: a page whose last post has id p42 sets maxId to p42 and allows further paging,
     * while an empty or null page sets canLoadMore false and clears maxId.
     */
    private void setMaxId(List<Post> posts) {
        canLoadMore = posts != null && !posts.isEmpty();
        if (canLoadMore) {
            maxId = posts.get(posts.size() - 1).id;
        } else {
            maxId = null;
        }
    }
}
