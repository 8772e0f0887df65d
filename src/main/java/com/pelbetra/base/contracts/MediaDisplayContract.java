/*
 * Declares a media display screen: a View that shows a post and like results, and a Presenter that
 * watches and likes posts.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

public interface MediaDisplayContract {

    interface View extends BaseView {
        void displayPost(Post post);
        void onPostLiked(Post post);
    }

    interface Presenter extends LanteniaPresenter<MediaDisplayContract.View> {
        /**
         * The post to watch is passed in, unlike the parameterless listenForChanges of other
         * contracts.
         */
        void listenForChanges(Post post);

        void likePost(Post post);

        Community getCachedCommunity();
    }

}
