/*
 * Shared base for search screens: a View with a search error callback and a generic Presenter
 * exposing cached community and user.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

public interface SearchContract {

    interface View extends BaseView {
        void drawSearchError(@NonNull Throwable throwable);
    }

    /**
     * T lets each search sub-contract fix its own View type.
     */
    interface Presenter<T extends BaseView> extends LanteniaPresenter<T> {
        Community getCachedCommunity();

        User getCachedUser();
    }

}
