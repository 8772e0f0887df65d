/*
 * The view has no callbacks; it pulls each piece of the page's text from presenter getters that
 * take a Context, which they can use to read resources. setFlowType and setPreapproved are the
 * inputs that this text and canEnter can depend on.
 */
package com.pelbetra.base.contracts;

import android.content.Context;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for the last page of a sign-up flow.
 */
public interface FlowCompletedContract {

    interface View extends BaseView { }

    interface Presenter extends LanteniaPresenter<View> {
        void setFlowType(String flowType);
        void setPreapproved(boolean preapproved);
        String getNavTitle(Context context);
        String getHeader(Context context);
        String getInfo(Context context);
        String getFooter(Context context);
        String getAction(Context context);
        /**
         * Tells whether the user may enter the community now.
         */
        boolean canEnter();
        Community getRootCommunity();
    }

}
