/*
 * Declares a user-posts screen: a Presenter attached with an id that pages, reloads, listens for
 * changes and applies post actions, and a View that shows posts and action results.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

public interface UserPostsContract {

    interface View extends BaseView {
        void displayPosts(List<Post> posts);
        void onPostLiked(Post post);
        void onPostDeleted(Post post);
        void onPostFlagged(Post post);
        void onReloadComplete();
        void addOrUpdatePost(Post post);
    }

    interface Presenter extends LanteniaPresenter<UserPostsContract.View> {
        /**
         * The parameter is named eventId, and it is the only id this Presenter is given.
         */
        void onViewAttached(UserPostsContract.View view, String eventId);
        void loadMorePosts();
        void reload();
        void listenForChanges();
        void likePost(Post post);
        void deletePost(Post post);
        void flagPost(Post post);
        User getCachedUser();
        Community getCachedCommunity();
        void toggleFeature(Post post);
        /**
         * One boolean picks subscribe or unsubscribe.
         */
        void changePostSubscription(Post post, boolean subscribe);
    }

}
