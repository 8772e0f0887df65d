package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pelbetra.base.contracts.PostViewContract;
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
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.functions.PostFunctions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for one post and its paged comments; keeps pagination state in maxId and canLoadMore.
 */
public class PostViewPresenter extends BasePresenter<PostViewContract.View> implements PostViewContract.Presenter {

    /**
     * The post id is appended to form the push topic, so subscribe and unsubscribe must build the
     * same name.
     */
    private static final String POST_TOPIC = "posts-";

    private boolean canLoadMore;
    private String postId;
    private String maxId;

    private UploadPostManager uploadManager;
    private UsersService usersService;
    private CommunitiesService communitiesService;
    private PostsService postsService;
    private LikesService likesService;
    private FlagsService flagsService;
    private GroupsService groupsService;
    private FollowsService followsService;

    /**
     * When true, push topic subscribe and unsubscribe calls are skipped.
     */
    private boolean testing = false;

    // region Injection

    @Inject
    public PostViewPresenter(@NonNull UploadPostManager uploadManager,
                             @NonNull UsersService usersService,
                             @NonNull CommunitiesService communitiesService,
                             @NonNull PostsService postsService,
                             @NonNull LikesService likesService,
                             @NonNull FlagsService flagsService,
                             @NonNull GroupsService groupsService,
                             @NonNull FollowsService followsService,
                             @NonNull AnalyticsService analyticsService) {
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.uploadManager = uploadManager;
        this.postsService = postsService;
        this.likesService = likesService;
        this.flagsService = flagsService;
        this.groupsService = groupsService;
        this.followsService = followsService;
        this.analyticsService = analyticsService;
    }

    // endregion

    // region View lifecycle

    @Override
    public void onViewAttached(PostViewContract.View v, String postId) {
        super.onViewAttached(v);
        // The post id must be set before listening, because both the topic name and the stream
        // filter are built from it.
        this.postId = postId;
        canLoadMore = true;

        listenForChanges();
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        // Skipped for an empty id, which would name the bare prefix topic rather than a post
        // topic.
        if (!testing && !TextUtils.isEmpty(postId)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(POST_TOPIC.concat(postId));
        }
    }

    // endregion

    // region PostViewPresenter implementation

    /**
     * Listens for changes
     */
    @Override
    public void listenForChanges() {
        if (!testing) FirebaseMessaging.getInstance().subscribeToTopic(POST_TOPIC.concat(postId));

        // Live post updates and newly uploaded posts are merged; only the post itself or its
        // direct children, by parent id, get through.
        addDisposable(Observable.merge(Post.stream, uploadManager.getRxCreate())
                .filter(PostFunctions.withIdOrParentIdPredicate(postId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::updatePost, view::onError));
    }

    /**
     * Loads the post and then its comments
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void loadPost() {
        // Resets pagination so the comments load started below begins from the first page.
        maxId = null;
        canLoadMore = true;

        addDisposable(postsService.post(postId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(post -> {
                    logPostViewed(post);
                    // Comments load only after the post arrives, so a failed post load never
                    // starts comment loading.
                    loadComments();
                })
                .subscribe(view::onPostLoaded, view::onErrorFinish));
    }

    /**
     * Load comments for a post
     */
    @Override
    public void loadComments() {
        // Guards against asking again after the last page, or after a page that repeated the last
        // seen id.
        if (!canLoadMore) {
            return;
        }

        // maxId is read when the request is built, so a second call made before the first returns
        // asks for the same page.
        addDisposable(postsService.comments(postId, false, maxId, null)
                .doOnNext(this::setMaxId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onCommentsLoaded, view::onError));
    }

    /**
     * Reloads the post and its comments
     */
    @Override
    public void reload() {
        // Reset before the zip is built, so the comments request below asks for the first page.
        maxId = null;
        canLoadMore = true;
        // Post and comments must both succeed; one failure drops both results and goes to onError.
        addDisposable(Observable.zip(postsService.post(postId),
                postsService.comments(postId, false, maxId, null),
                Pair<Post,List<Post>>::new)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Composition.doOnNextAndError(() -> view.onReloadComplete()))
                .doOnNext(pair -> setMaxId(pair.second))
                .subscribe(pair -> {
                    view.onPostLoaded(pair.first);
                    view.onCommentsLoaded(pair.second);
                }, view::onError));
    }

    /**
     * Load a group for a post
     *
     * @param groupId the group id
     */
    @Override
    public void loadGroup(String groupId) {
        addDisposable(groupsService.getGroup(groupId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGroupLoaded, view::onError));
    }

    /**
     * Toggles following the given user
     * @param user the user to follow or unfollow
     */
    @Override
    public void changeFollow(User user) {
        addDisposable((user.isFollowing() ? followsService.unfollow(user)
                : followsService.follow(user))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::reload, view::onError));
    }

    /**
     * Toggle liking the current post
     * @param post the post being liked
     */
    @Override
    public void likePost(Post post) {
        // Chooses unlike or like from the post's current state, so a stale post object sends the
        // wrong action.
        addDisposable((post.hasUserLike() ? likesService.unlike(post) : likesService.like(post))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostLiked, view::onError));
    }

    /**
     * Flags a post
     * @param post the post to flag
     */
    @Override
    public void flagPost(Post post) {
        addDisposable(flagsService.flag(post).observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostFlagged, view::onError));
    }

    /**
     * Deletes the current post
     * @param post the post to delete
     */
    @Override
    public void deletePost(Post post) {
        addDisposable(postsService.delete(post.id).observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostDeleted, view::onError));
    }

    /**
     * @return the currently cached community
     */
    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    /**
     * Creates a post object and posts it to the server as a comment
     *
     * @param parentId The id of the parent post (either the current post or the comment being replied to)
     * @param body The body of the post
     * @param directUrl A direct url to media
     * @param imageFile A local media file
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void createPost(@Nullable String parentId, String body, String directUrl, File imageFile) {
        UploadData data = new UploadData();
        data.setUserId(getCachedUser().getId());
        // A null parent id means a comment on the viewed post itself.
        data.setParentId(parentId == null ? postId : parentId);
        data.setBody(body);
        // Media lists are set only when given, so an empty URL or null file sends no entry.
        if (!TextUtils.isEmpty(directUrl)) {
            data.setDirectURLs(Collections.singletonList(directUrl));
        }
        if (imageFile != null) {
            data.setMedias(Collections.singletonList(imageFile));
        }

        addDisposable(uploadManager.add(data, AbstractUploadManager.AddType.NEW).observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostCreated, view::onPostCreatedError));
    }

    /**
     * Toggles the featured status of a post
     * @param post the current post
     */
    @Override
    public void toggleFeature(Post post) {
        // Only the featured flag changes; the result is pushed on Post.stream, so the merged
        // listener redraws it.
        addDisposable(postsService.updatePost(post.id, null, null,
                !post.featured).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Post.stream, view::onError));
    }

    /**
     * Changes the subscription status for the post
     * @param post the post to subscribe to
     * @param subscribed if true subscribed otherwise unsubscribe
     */
    @Override
    public void changePostSubscription(Post post, boolean subscribed) {
        addDisposable(postsService.changePostSubscription(post.id, subscribed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Post.stream, view::onError));
    }

    /**
     * @return a cached {@link User}
     */
    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    /**
     * Wrapper to log a honeycomb event
     * @param whatHappened the action that happened
     * @param where the section in the app where the event happened
     * @param filters any filters which should be sent along with the whatHappened and place strings
     */
    @Override
    public void logLanteniaEvent(String whatHappened, String where, @Nullable Map<String, Object> filters) {
        addDisposable(analyticsService.logLanteniaEvent(whatHappened, where, filters).subscribe());
    }

    // endregion

    /**
     * Sets the max id from the server paginated returned response
     * @param posts the posts returned from the server
     */
    private void setMaxId(List<Post> posts) {
        // An empty or null page stops paging and clears maxId.
        canLoadMore = ListUtils.notEmpty(posts);
        if (canLoadMore) {
            Post lastPost = ListUtils.last(posts);
            // When the last id equals the previous maxId the server returned the same page again,
            // so paging stops to avoid looping on it.
            if (lastPost.id.equals(maxId)) {
                canLoadMore = false;
            } else {
                // Example: a page ending in id "42" sets maxId to "42" for the next request.
                maxId = lastPost.id;
            }
        } else {
            maxId = null;
        }
    }

    /**
     * Logs an analytics event with post_type and post_id
     * @param post the post which has been viewed
     */
    private void logPostViewed(Post post) {
        // Map values are left as model types, so booleans and depth are logged without conversion.
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", post.id);
        params.put("post_type", post.postType);
        params.put("ancestry_depth", post.ancestryDepth);
        params.put("sponsored", post.sponsored);
        params.put("featured", post.featured);
        super.logEvent("post_viewed", params);
        // Logs the post id as the action and "post_viewed" as the place, the reverse of the
        // parameter names.
        logLanteniaEvent(post.id, "post_viewed", params);
    }
}
