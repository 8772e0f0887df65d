/*
 * A view receives the custom field definitions with a map of their current values as Strings, and
 * the presenter, typed over that view through LanteniaPresenter, loads, saves and reloads them.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.views.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Contract for asking a signed-in user for missing custom fields.
 */
public interface CFRecaptureContract {

    interface View extends BaseView {
        void onCustomFieldsLoaded(List<CustomField> customFields, Map<String, String> values);
        void onSaveComplete();
        void onCustomFieldsChanged();
        void onCommunityReloaded();
    }

    interface Presenter extends LanteniaPresenter<View> {
        /**
         * Each pair holds a String and an Object, so values sent back need not be Strings,
         * although onCustomFieldsLoaded delivers them as Strings.
         */
        void save(List<Pair<String, Object>> customFields);
        void reloadCommunity();
        Community getCommunity();
    }

}
