/*
 * Defines a comment-thread screen: a View for the comment, its parent, replies and post-level
 * results, and a Presenter bound to one comment id. The Presenter covers loading, paging,
 * reloading, moderation, liking and posting replies.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.io.File;
import java.util.List;

public interface CommentViewContract {

    interface View extends BaseView {
        void onCommentLoaded(Post post);
        void onCommentParentLoaded(Post post);
        /**
         * append tells the view whether the replies extend the shown list or replace it.
         */
        void onRepliesLoaded(List<Post> replies, boolean append);
        void updatePost(Post post);
        void onReloadComplete();
        void onGroupLoaded(Group group);
        void onPostFlagged(Post post);
        void onPostDeleted(Post post);
        void onPostLiked(Post post);
        void onPostCreated();
    }

    interface Presenter extends LanteniaPresenter<CommentViewContract.View> {

        /**
         * The comment id is passed together with the view, so the presenter is bound to one
         * comment when it attaches.
         */
        void onViewAttached(CommentViewContract.View view, String commentId);
        void loadCommentAndReplies();
        Community getCachedCommunity();
        User getCachedUser();
        void flagPost(Post post);
        void deletePost(Post post);
        void reload();
        void listenForChanges();
        void loadMoreReplies();
        void loadGroup(String groupId);
        /**
         * parentPostId may be null, and the same call carries the raw text, the display text and
         * an optional file.
         */
        void createPost(@Nullable String parentPostId, String text, String displayText, File file);
        void likePost(Post post);
    }

}
