/*
 * Handles a community creation step of onboarding on top of OnboardingSessionPresenter, which
 * supplies the precommunity services, preferences and session ids. createPrecommunity and
 * uploadImage both create the precommunity when no id is stored and update it otherwise. When
 * uploadImage creates one, it saves the new id to preferences so later calls update it instead.
 * Slug checks go straight to the service, and getCommunity returns the root community.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.CommunityCreationContract;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CommunityCreationPresenter extends OnboardingSessionPresenter<CommunityCreationContract.View> implements CommunityCreationContract.Presenter {

    private final CommunitiesService communitiesService;
    private final S3 s3;

    @Inject
    public CommunityCreationPresenter(@NonNull CommunitiesService communitiesService, @NonNull PrecommunitiesService precommunitiesService, @NonNull PreusersService preusersService, @NonNull TokenService tokenService, @NonNull AnalyticsService analyticsService, @NonNull Preferences preferences, @NonNull S3 s3) {
        super(precommunitiesService, preusersService, tokenService, analyticsService, preferences);
        this.communitiesService = communitiesService;
        this.s3 = s3;
    }

    @Override
    public void onViewAttached(CommunityCreationContract.View view) {
        // Adds nothing beyond the parent's attach handling.
        super.onViewAttached(view);
    }

    @Override
    public void createPrecommunity(Map<String, String> params) {
        // Writes into the caller's map, so the map must be mutable and will hold preuser_id
        // afterwards.
        params.put("preuser_id", getPreuserId());
        // An empty or missing precommunity id selects create; any stored id selects update.
        if (TextUtils.isEmpty(getPrecommunityId())) {
            super.createPrecommunity(params);
        } else {
            super.updatePrecommunity(params);
        }
    }

    @Override
    public void uploadImage(File file) {
        // The upload becomes a buffered Flowable. switchMap drops any earlier create or update if
        // the upload emits a new URL before that request finishes.
        addDisposable(s3.upload(file).toFlowable(BackpressureStrategy.BUFFER).switchMap(url -> {
            Map<String, String> params = new HashMap<>();
            params.put("precommunity[icon]", url);
            // The uploaded URL is sent as the icon. Only the create branch stores the returned id
            // in preferences.
            Flowable<Precommunity> create = TextUtils.isEmpty(getPrecommunityId()) ? precommunitiesService.createPrecommunity(params, getDeviceId()).doOnNext(preCommunity -> preferences.setPrecommunityId(preCommunity.getId())) : precommunitiesService.updatePrecommunity(getPrecommunityId(), params, getDeviceId());
            // Once the precommunity request emits, the URL itself is passed downstream to
            // onImageUploaded.
            return create.flatMap(preCommunity -> Flowable.just(url));
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(view::onImageUploaded, view::onImageError));
    }

    @Override
    public Flowable<Available> validateSlug(String slug) {
        // Returns the request without subscribing, so the caller chooses the threads and handles
        // the result.
        return precommunitiesService.isSlugAvailable(slug, getDeviceId());
    }

    @Override
    public Community getCommunity() {
        return communitiesService.getRootCommunity();
    }

}
