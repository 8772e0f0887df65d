/*
 * Presents one comment thread: it loads the comment named by postId, its parent and pages of
 * replies, and pushes matching post changes to the view. The paging state in maxId, totalLoaded,
 * childCount and canLoadMore is shared by loadCommentAndReplies, loadMoreReplies and reload, and
 * onViewAttached must set postId before any of them runs. Like, flag, delete, create and group
 * requests are one-shot calls whose results go straight to the view. Every subscription is
 * registered through addDisposable.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.contracts.CommentViewContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.AbstractUploadManager;
import com.pelbetra.base.network.UploadPostManager;
import com.pelbetra.base.rx.Composition;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.functions.PostFunctions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CommentViewPresenter extends BasePresenter<CommentViewContract.View> implements CommentViewContract.Presenter {

    private UploadPostManager uploadManager;
    private UsersService usersService;
    private CommunitiesService communitiesService;
    private PostsService postsService;
    private LikesService likesService;
    private FlagsService flagsService;
    private GroupsService groupsService;
    private boolean canLoadMore;
    private int childCount;
    private int totalLoaded;
    private String maxId;
    private String postId;
    /**
     * Forwards errors only while view is non-null, and most requests here use it. loadGroup
     * instead binds view::onError when it subscribes.
     */
    private Consumer<Throwable> errorAction = t -> {
        if (view != null) {
            view.onError(t);
        }
    };

    @Inject
    public CommentViewPresenter(@NonNull UploadPostManager uploadManager, @NonNull UsersService usersService, @NonNull CommunitiesService communitiesService, @NonNull PostsService postsService, @NonNull LikesService likesService, @NonNull FlagsService flagsService, @NonNull GroupsService groupsService, @NonNull AnalyticsService analyticsService) {
        this.uploadManager = uploadManager;
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.postsService = postsService;
        this.likesService = likesService;
        this.flagsService = flagsService;
        this.groupsService = groupsService;
        // analyticsService is an inherited field, and the factory also sets it after construction.
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(CommentViewContract.View view, String postId) {
        super.onViewAttached(view);
        this.postId = postId;
        // Only canLoadMore is reset here. maxId, totalLoaded and childCount keep their values
        // until reload clears them.
        canLoadMore = true;
        // The change listener starts on attach, so updates can reach the view before the first
        // load finishes.
        listenForChanges();
    }

    @Override
    public void loadCommentAndReplies() {
        addDisposable(buildPostCommentsObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            // The parent is fetched as a separate request, so onCommentParentLoaded can arrive
            // before or after the comment and replies below.
            loadCommentParent(response.comment.parentId);
            view.onCommentLoaded(response.comment);
            // canLoadMore has already been updated by setMaxId for this page when it is passed
            // here.
            view.onRepliesLoaded(response.replies, canLoadMore);
        }, errorAction));
    }

    @Override
    public void loadMoreReplies() {
        // When paging has ended, no request is made and the view receives nothing.
        if (canLoadMore) {
            // No observeOn is needed because buildRepliesObservable already moves emissions to the
            // main thread.
            addDisposable(buildRepliesObservable().subscribe(response -> view.onRepliesLoaded(response, canLoadMore), errorAction));
        }
    }

    @Override
    public void listenForChanges() {
        // Merges the shared post stream with new uploads and keeps those that pass
        // PostFunctions.withIdOrParentIdPredicate for the current postId. postId is read when this
        // is called.
        addDisposable(Observable.merge(Post.stream, uploadManager.getRxCreate())
                .filter(PostFunctions.withIdOrParentIdPredicate(postId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::updatePost, errorAction)
        );
    }

    @Override
    public void reload() {
        // Clearing the cursor and counters makes the first page be requested with a null maxId and
        // counted from zero.
        maxId = null;
        canLoadMore = true;
        childCount = 0;
        totalLoaded = 0;
        addDisposable(buildPostCommentsObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Composition.doOnNextAndError(() -> view.onReloadComplete()))
                .subscribe(response -> {
                    view.onCommentLoaded(response.comment);
                    view.onRepliesLoaded(response.replies, canLoadMore);
                }, errorAction));
    }

    @Override
    public void loadGroup(String plainGroupId) {
        addDisposable(groupsService.getGroup(plainGroupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGroupLoaded, view::onError));
    }

    @Override
    public void likePost(Post post) {
        // The request is chosen from the post's local like state: a liked post is unliked, any
        // other is liked.
        Observable<Post> likeRequest = post.hasUserLike() ? likesService.unlike(post) : likesService.like(post);
        addDisposable(likeRequest.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (view != null) {
                view.onPostLiked(result);
            }
        }, errorAction));
    }

    @Override
    public void flagPost(Post post) {
        addDisposable(flagsService.flag(post).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (view != null) {
                view.onPostFlagged(result);
            }
        }, errorAction));
    }

    @Override
    public void deletePost(Post post) {
        addDisposable(postsService.delete(post.id).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (view != null) {
                view.onPostDeleted(result);
            }
        }, errorAction));
    }

    @Override
    public void createPost(@Nullable String parentId, String body, String imageUrl, File image) {
        UploadData data = new UploadData();
        // getCachedUser blocks on the current user.
        data.setUserId(getCachedUser().getId());
        // A null parentId makes the new post a reply to this thread's postId.
        data.setParentId(parentId == null ? postId : parentId);
        data.setBody(body);
        // The direct URL is added only when non-empty and the file only when non-null, so a post
        // can carry both, one or neither.
        if (!TextUtils.isEmpty(imageUrl)) {
            data.setDirectURLs(Collections.singletonList(imageUrl));
        }
        if (image != null) {
            data.setMedias(Collections.singletonList(image));
        }
        addDisposable(uploadManager.add(data, AbstractUploadManager.AddType.NEW).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (view != null) {
                view.onPostCreated();
            }
        }, errorAction));
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    private void loadCommentParent(String parentId) {
        // parentId is passed through unchecked, with results and errors routed like the other
        // loads.
        addDisposable(postsService.post(parentId).observeOn(AndroidSchedulers.mainThread()).subscribe(view::onCommentParentLoaded, errorAction));
    }

    private Observable<CommentRepliesHolder> buildPostCommentsObservable() {
        // The first replies page is requested only after the comment is handled, so setMaxId
        // always reads the childCount of this load. Both are handled on the main thread.
        return buildCommentObservable().flatMap(comment -> buildRepliesObservable().map(replies -> new CommentRepliesHolder(comment, replies)));
    }

    private Observable<Post> buildCommentObservable() {
        // The comment's childrenCount becomes the upper bound that setMaxId uses to decide whether
        // more pages exist.
        return postsService.post(postId).observeOn(AndroidSchedulers.mainThread()).doOnNext(comment -> childCount = comment.childrenCount);
    }

    private Observable<List<Post>> buildRepliesObservable() {
        return postsService.replies(postId, maxId).observeOn(AndroidSchedulers.mainThread()).doOnNext(replies -> setMaxId(replies));
    }

    /**
     * With childCount 25 and pages of 10, totalLoaded goes 10, 20, 25. The first two pages set
     * maxId to their last reply, and the third stops paging because 25 is not below 25. With
     * childCount 0, any first page stops paging.
     */
    private void setMaxId(List<Post> replies) {
        totalLoaded += replies.size();
        // An empty page ends paging even when totalLoaded is still below childCount.
        canLoadMore = !replies.isEmpty() && totalLoaded < childCount;
        if (canLoadMore) {
            // The cursor is the last reply's id. A page with no replies ends paging, so the
            // list is never empty here.
            maxId = replies.get(replies.size() - 1).id;
        } else {
            // Clearing the cursor means a later replies request without a reset starts from the
            // first page.
            maxId = null;
        }
    }

    /**
     * Carries the comment and its first replies page together as a single emission from
     * buildPostCommentsObservable.
     */
    private static class CommentRepliesHolder {
        final Post comment;
        final List<Post> replies;

        public CommentRepliesHolder(Post comment, List<Post> replies) {
            this.comment = comment;
            this.replies = replies;
        }
    }

}
