/*
 * Builds on the onboarding migration roles. An image upload reports its result through
 * onImageUploaded, a username is checked through a Flowable that the caller subscribes to, and
 * migrate takes a FlowParent.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;

import io.reactivex.Flowable;

import java.io.File;

/**
 * Contract for creating a profile during onboarding.
 */
public interface ProfileCreationContract {

    interface View extends OnboardingMigrationContract.View {
        void onImageUploaded(String image);
    }

    interface Presenter extends LanteniaPresenter<View>, OnboardingMigrationContract.Presenter {
        void uploadImage(File file);
        void migrate(FlowParent parent);
        boolean hasOnboardingCustomFields();
        Flowable<Available> validateUsername(String username);
        Community getRootCommunity();
    }

}
