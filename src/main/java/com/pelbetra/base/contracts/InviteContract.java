/*
 * The view has no callbacks and only reads from the presenter: the current user, plus the current
 * community and the root community as separate getters.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for inviting people to a community.
 */
public interface InviteContract {

    interface View extends BaseView { }

    interface Presenter extends LanteniaPresenter<View> {
        User getUser();
        Community getCommunity();
        Community getRootCommunity();
    }

}
