/*
 * Adds image upload and slug checks to the onboarding session roles. Upload results return to the
 * view through onImageUploaded or onImageError, while validateSlug returns a Flowable that the
 * caller subscribes to directly.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.LanteniaPresenter;

import io.reactivex.Flowable;

import java.io.File;

/**
 * Contract for creating a community during onboarding.
 */
public interface CommunityCreationContract {

    interface View extends OnboardingSessionContract.View {
        void onImageUploaded(String url);
        void onImageError(Throwable throwable);
    }

    interface Presenter extends LanteniaPresenter<View>, OnboardingSessionContract.Presenter {
        void uploadImage(File file);
        Flowable<Available> validateSlug(String slug);
        Community getCommunity();
    }

}
