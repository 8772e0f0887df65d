/*
 * The view has no callbacks; the presenter supplies only the root community through
 * getRootCommunity.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for the page shown once a password reset is sent.
 */
public interface ResetSuccessContract {

    interface View extends BaseView { }

    interface Presenter extends LanteniaPresenter<View> {
        Community getRootCommunity();
    }

}
