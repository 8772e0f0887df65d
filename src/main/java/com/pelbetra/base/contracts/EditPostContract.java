/*
 * The presenter holds the post being edited. loadPost fills the view through onPostLoaded,
 * setTitle and setBody change the held values, and savePost, which takes no argument, sends them
 * and ends in onPostSaved.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for editing the title and body of a post.
 */
public interface EditPostContract {

    interface View extends BaseView {
        void onPostLoaded(Post post);
        void onPostSaved();
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * id is the post to edit.
         */
        void onViewAttached(View view, String id);
        void loadPost();
        void setTitle(String title);
        void setBody(String body);
        void savePost();
        Community getCachedCommunity();
    }

}
