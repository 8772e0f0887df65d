/*
 * Pairs a full-screen live view that receives one Post with a presenter that attaches to it using
 * a post id.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Post;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

public interface FullscreenLiveContract {

    interface View extends BaseView {
        void onPostLoaded(Post post);
    }

    interface Presenter extends LanteniaPresenter<FullscreenLiveContract.View> {
        void onViewAttached(FullscreenLiveContract.View view, String postId);
    }

}
