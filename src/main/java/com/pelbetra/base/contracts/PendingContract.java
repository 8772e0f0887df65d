/*
 * The view has no callbacks and reads two communities from the presenter: one looked up by its
 * slug, and the root community.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for the screen shown while a membership waits for approval.
 */
public interface PendingContract {

    interface View extends BaseView { }

    interface Presenter extends LanteniaPresenter<View> {
        Community getCommunityBySlug(String slug);
        Community getRootCommunity();
    }

}
