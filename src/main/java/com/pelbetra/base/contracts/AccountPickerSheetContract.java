/*
 * MVP contract for the account picker sheet. The presenter loads the signed-in users and switches
 * the current user, while the view shows each user paired with their community.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Contract for the sheet that switches between the signed-in accounts.
 */
public interface AccountPickerSheetContract {

    interface View extends BaseView {
        /**
         * Each pair is a signed-in user with the community it belongs to.
         */
        void displayPairs(List<Pair<User, Community>> pairs);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void getUsers();
        void setCurrentUser(User user);
        Community getCommunity();
        Community getRootCommunity();
    }

}
