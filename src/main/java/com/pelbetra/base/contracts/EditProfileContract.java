/*
 * One presenter covers the whole profile form. The view is filled by onUserLoaded, onGroupsLoaded
 * and onCustomFieldsLoaded, and onLoadComplete tells it when loading is done. Text and custom
 * fields are saved together through updateUser, pictures are uploaded one at a time, and each
 * group's visibility is changed on its own.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.views.BaseView;
import com.pelbetra.base.views.SettingToggleView;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Contract for editing the current user's profile.
 */
public interface EditProfileContract {

    interface View extends BaseView {
        void onUserLoaded(User user);
        /**
         * Each group is a map with the keys "show", "id", "name" and "restricted".
         */
        void onGroupsLoaded(List<Map<String, String>> groups, boolean inGroupsSection);
        void onCustomFieldsLoaded(List<CustomField> customFields, Map<String, String> values);
        void onLoadComplete();
        void onSaveComplete();
        void onProfilePictureUpdated(User user);
        void onCoverPictureUpdated(User user);
        void onCommunityReloaded();
        void onCustomFieldsChanged();
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * name and biography are marked NonNull, so pass empty Strings rather than null; custom
         * fields travel as String and Object pairs, as in CFRecaptureContract.
         */
        void updateUser(@NonNull String name, @NonNull String biography, List<Pair<String, Object>> customFields);
        void updateProfilePicture(File image);
        void updateCoverPicture(File image);
        /**
         * visibility is a boxed Boolean, unlike the primitive flags elsewhere in these contracts,
         * so a null can reach it.
         */
        void updateGroupUserVisibility(String groupUserId, Boolean visibility, SettingToggleView toggleView);
        Community getCurrentCommunity();
        void reloadCommunity();
    }

}
