/*
 * Declares an empty view and presenter pair that only inherits the base contracts.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for the screen that hosts a user's profile.
 */
public interface UserViewContract {

    interface View extends BaseView { }

    interface Presenter extends LanteniaPresenter<View> { }

}
