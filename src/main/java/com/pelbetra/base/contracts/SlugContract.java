/*
 * getCommunity takes a slug and answers through the view: onCommunityLoaded passes the community
 * together with an AccessToken, while onCommunityFailed carries no reason.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for finding a community by its slug.
 */
public interface SlugContract {

    interface View extends BaseView {
        void onCommunityLoaded(Community community, AccessToken token);
        void onCommunityFailed();
    }

    interface Presenter extends LanteniaPresenter<View> {
        void getCommunity(String slug);
        Community getRootCommunity();
    }

}
