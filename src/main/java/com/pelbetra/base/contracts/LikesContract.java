/*
 * onViewAttached binds the presenter to one post, and each listLikes call hands one page of Like
 * entries to displayLikes. To page forward, the caller passes an id taken from the likes already
 * shown.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Contract for the list of a post's likes.
 */
public interface LikesContract {

    interface View extends BaseView {
        void displayLikes(List<Like> likes);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String postId);
        /**
         * minId is the last like shown, or null for the first page.
         */
        void listLikes(String minId);
        Community getCachedCommunity();
    }

}
