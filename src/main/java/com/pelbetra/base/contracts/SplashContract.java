/*
 * onCommunityUpdated is the only callback and there is no failure callback, so after getCommunity
 * a view only waits for the community to arrive.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for the launch screen.
 */
public interface SplashContract {

    interface View extends BaseView {
        void onCommunityUpdated(Community community);
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * Fetches the community, retrying until it arrives.
         */
        void getCommunity();
    }

}
