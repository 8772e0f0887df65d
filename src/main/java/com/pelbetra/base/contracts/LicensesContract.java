/*
 * getLicenses takes no argument, so it depends on the Context given at attach time. The text it
 * produces reaches displayLicenses typed as Object, so the view must cast it before using it as
 * text.
 */
package com.pelbetra.base.contracts;

import android.content.Context;

import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for showing the open source licenses.
 */
public interface LicensesContract {

    interface View extends BaseView {
        /**
         * licenses is the text of the licenses file.
         */
        void displayLicenses(Object licenses);
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * The context is used to read the licenses file.
         */
        void onViewAttached(View view, Context context);
        void getLicenses();
    }

}
