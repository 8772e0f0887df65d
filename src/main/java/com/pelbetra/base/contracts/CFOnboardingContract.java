/*
 * MVP contract for onboarding custom fields. Both sides extend the onboarding-migration contract,
 * so the presenter also migrates through a FlowParent. It loads fields, reloads the community and
 * saves answers as pairs of a string and a value. The view receives the fields with their stored
 * values, the reloaded community, or word that the fields changed.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.utils.Pair;

import java.util.List;
import java.util.Map;

/**
 * Contract for filling in the community's custom fields during onboarding.
 */
public interface CFOnboardingContract {

    interface View extends OnboardingMigrationContract.View {
        /**
         * values are the stored answers keyed by each field's store key.
         */
        void onCustomFieldsLoaded(List<CustomField> fields, Map<String, String> values);
        /**
         * Called when the server rejects the saved fields as outdated.
         */
        void onCustomFieldsChanged();
        void onCommunityReloaded(Community community);
    }

    interface Presenter extends LanteniaPresenter<View>, OnboardingMigrationContract.Presenter {
        void getCustomFields();
        void reloadCommunity();
        void save(List<Pair<String, Object>> fields);
        void migrate(FlowParent parent);
        Community getRootCommunity();
    }

}
