/*
 * Declares a user search sheet. The presenter runs a search for a term, and the view receives the
 * matching users as a list. The cached community and user are exposed for the sheet's own use.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Contract for the sheet that picks a user to message.
 */
public interface UserPickerSheetContract {

    interface View extends BaseView {
        void onSearchLoaded(List<User> users);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void search(String term);
        Community getCachedCommunity();
        User getCachedUser();
    }

}
