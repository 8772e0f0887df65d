/*
 * Declares a post-detail screen. The Presenter is bound to one post id: it loads the post, its
 * comments and group, reloads, listens for changes, and applies likes, features, deletes, flags,
 * subscriptions, follows and new posts. It also logs named events. The View gets results and two
 * kinds of failure.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface PostViewContract {

    interface View extends BaseView {
        void onPostLoaded(Post post);
        void onCommentsLoaded(List<Post> posts);
        void onReloadComplete();
        void onGroupLoaded(Group group);
        void onPostFlagged(Post post);
        void onPostDeleted(Post post);
        void onPostLiked(Post post);
        /**
         * Separate failure callbacks: onErrorFinish for general errors and onPostCreatedError for
         * a failed createPost.
         */
        void onErrorFinish(@NonNull Throwable throwable);
        void onPostCreatedError(@NonNull Throwable throwable);
        /**
         * Unlike the comment-thread contract, creation success hands back the created Post.
         */
        void onPostCreated(Post post);
        void updatePost(Post post);
    }

    interface Presenter extends LanteniaPresenter<PostViewContract.View> {
        void onViewAttached(PostViewContract.View view, String postId);
        Community getCachedCommunity();
        User getCachedUser();
        /**
         * params may be null, and values are typed as Object.
         */
        void logLanteniaEvent(String eventName, String category, @Nullable Map<String, Object> params);
        void loadPost();
        void loadComments();
        void reload();
        void listenForChanges();
        void likePost(Post post);
        void toggleFeature(Post post);
        void deletePost(Post post);
        void flagPost(Post post);
        void loadGroup(String groupId);
        void changePostSubscription(Post post, boolean subscribe);
        /**
         * parentPostId may be null; the text, the display text and an optional file are sent
         * together.
         */
        void createPost(@Nullable String parentPostId, String text, String displayText, File file);
        void changeFollow(User user);
    }

}
