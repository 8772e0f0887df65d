/*
 * MVP contract for the account actions screen: a plain BaseView, and a presenter that only
 * supplies the root community.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for the account actions screen.
 */
public interface AccountActionsContract {

    interface View extends BaseView { }

    interface Presenter extends LanteniaPresenter<View> {
        Community getRootCommunity();
    }

}
