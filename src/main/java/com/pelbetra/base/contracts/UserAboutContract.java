/*
 * After onViewAttached binds a user id, three separate callbacks fill the view: one for the user,
 * one for the custom fields with that user's answers keyed by String, and one for the groups. No
 * call signals that all three have arrived.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Contract for the about tab of a profile.
 */
public interface UserAboutContract {

    interface View extends BaseView {
        void onUserLoaded(User user);
        void onCustomFieldsLoaded(List<CustomField> customFields, Map<String, String> customFieldsResponses);
        /**
         * inGroupsSection is a boxed Boolean here, so null can reach it, while the same flag in
         * EditProfileContract is a primitive.
         */
        void onGroupsLoaded(List<Group> groups, Boolean inGroupsSection);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void onViewAttached(View view, String userId);
        Community getCurrentCommunity();
    }

}
