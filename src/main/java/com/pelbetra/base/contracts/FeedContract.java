/*
 * Describes a feed screen. View receives posts, single-post updates, errors, the community, a chat
 * indicator count and banner events. Presenter handles paging, reloading, change listening, post
 * actions and the feed banner, which has its own load and dismiss pair.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

public interface FeedContract {

    interface View extends BaseView {
        void displayPosts(List<Post> posts);

        void addOrUpdatePost(Post post);

        void displayError(@NonNull Throwable throwable);

        void onReloadComplete();

        void onCommunityLoaded(Community community);

        /**
         * The indicator arrives as a plain int, not as a model object.
         */
        void onChatIndicatorUpdated(int value);

        void onPostDeleted(Post post);

        void onPostLiked(Post post);

        void onPostFlagged(Post post);

        /**
         * Banner callbacks pair with loadFeedBanner and dismissBanner on the Presenter.
         */
        void displayBanner(FeedBanner feedBanner);

        void onBannerDismissed();
    }

    interface Presenter extends LanteniaPresenter<FeedContract.View> {
        void loadMorePosts();

        void reload();

        void listenForChanges();

        void likePost(Post post);

        void deletePost(Post post);

        void flagPost(Post post);

        Community getCachedCommunity();

        User getCachedUser();

        void toggleFeature(Post post);

        /**
         * A single boolean picks subscribe or unsubscribe, so one method serves both directions.
         */
        void changePostSubscription(Post post, boolean subscribe);

        void loadFeedBanner();

        void dismissBanner(FeedBanner feedBanner);
    }

}
