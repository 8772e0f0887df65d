/*
 * Declares a hashtag screen: a Presenter bound to a hashtag value that loads the hashtag and its
 * posts, pages, reloads and applies post actions. The View receives results and errors.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

public interface HashtagContract {
    interface View extends BaseView {

        void onPostsLoaded(List<Post> posts);

        void onHashtagLoaded(Hashtag hashtag);

        /**
         * Hashtag errors come as a String message, unlike the Throwable used by other contracts
         * here.
         */
        void onHashtagError(String errorMessage);

        void onPostLiked(Post post);

        void onPostDeleted(Post post);

        void onPostFlagged(Post post);

        void onReloadComplete();

    }

    interface Presenter extends LanteniaPresenter<HashtagContract.View> {
        /**
         * The hashtag value is fixed at attach time; getHashtag and loadMorePosts take no
         * argument.
         */
        void onViewAttached(HashtagContract.View view, String hashtagValue);

        void getHashtag();

        void loadMorePosts();

        void reload();

        void like(Post post);

        void delete(Post post);

        Community getCachedCommunity();

        User getCachedUser();

        void flag(Post post);

        void toggleFeature(Post post);

        /**
         * One boolean selects subscribing or unsubscribing.
         */
        void changePostSubscription(Post post, boolean subscribe);
    }

}
