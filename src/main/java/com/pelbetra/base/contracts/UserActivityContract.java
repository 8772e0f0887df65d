/*
 * onViewAttached binds the presenter to a user, and it pages that user's activity, grouped as
 * UserActivityGroup entries, into displayActivity. Liking, deleting and flagging each report back
 * through their own callback, but toggleFeature and changePostSubscription have no callback in
 * this view.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Contract for the activity tab of a profile.
 */
public interface UserActivityContract {

    interface View extends BaseView {
        void displayActivity(List<UserActivityGroup> userActivities);
        void onReloadComplete();
        /**
         * The like icon is toggled when tapped, so a view need not act on the result.
         */
        default void onPostLiked(Post post) { }
        void onPostDeleted(Post post);
        void onPostFlagged(Post post);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String userId);
        void listenForChanges();
        void loadMoreActivity();
        void reload();
        void likePost(Post post);
        void deletePost(Post post);
        void flagPost(Post post);
        void toggleFeature(Post post);
        /**
         * subscribe is the state wanted, not a toggle, so pass true to subscribe and false to
         * unsubscribe.
         */
        void changePostSubscription(Post post, boolean subscribe);
        Community getCachedCommunity();
        User getCachedUser();
    }

}
