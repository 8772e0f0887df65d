/*
 * Handles the profile creation step of onboarding on top of the onboarding migration presenter,
 * which supplies the access token, preuser id, device id and migrate overloads. uploadImage pushes
 * a file to S3, saves the returned URL as the preuser icon, and gives the view the square icon URL
 * on the main thread. migrate chooses the sign-in credential stored in the flow parent. Username
 * checks and the custom field check go through the preuser and community services using the
 * inherited token.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.ProfileCreationContract;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FBTokenWrapper;
import com.pelbetra.base.models.TTTokenWrapper;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProfileCreationPresenter extends OnboardingMigrationPresenter<ProfileCreationContract.View> implements ProfileCreationContract.Presenter {
    /**
     * Held only by this class; the superclass constructor does not receive it.
     */
    private final S3 s3;
    private final CommunitiesService communitiesService;

    @Inject
    public ProfileCreationPresenter(@NonNull CommunitiesService communitiesService,
                                @NonNull PrecommunitiesService precommunitiesService,
                                @NonNull PreusersService preusersService,
                                @NonNull Preferences preferences,
                                @NonNull UsersService usersService,
                                @NonNull AccountsService accountsService,
                                @NonNull TokenService tokenService,
                                @NonNull AuthService authService,
                                @NonNull PushTokensService pushTokensService,
                                @NonNull AnalyticsService analyticsService,
                                @NonNull Config config,
                                @NonNull S3 s3) {
        super(communitiesService, precommunitiesService, preusersService, preferences, usersService, accountsService, tokenService, authService, pushTokensService, analyticsService, config);
        // Kept in a field of this class as well as being passed to super, so the methods here can
        // reach it directly.
        this.communitiesService = communitiesService;
        this.s3 = s3;
    }

    @Override
    public void uploadImage(File file) {
        // The upload result is converted to a Flowable with a BUFFER strategy so it can chain with
        // the Flowable that updatePreuser returns; addDisposable ties the whole chain to the
        // presenter's lifetime.
        addDisposable(s3.upload(file)
                .toFlowable(BackpressureStrategy.BUFFER)
                .switchMap(iconUrl -> {
                    Map<String, String> data = new HashMap<>();
                    // The key uses the bracketed form preuser[icon], so the update sends only the
                    // icon field.
                    data.put("preuser[icon]", iconUrl);
                    // The token, preuser id and device id are read when the upload emits, not when
                    // uploadImage is called.
                    return preusersService.updatePreuser(getAccessToken(), getPreuserId(), data, getDeviceId())
                            .flatMap(preuser -> Flowable.just(preuser.getIcon().getSquare()));
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onImageUploaded, view::onError));
    }

    @Override
    public void migrate(FlowParent parent) {
        // Both values are cast from the parent's untyped data and are null when absent; flowKey is
        // passed along unchanged in every branch.
        String flowKey = (String) parent.getData("flow_key");
        String password = (String) parent.getData("password");
        FBTokenWrapper facebookTokenWrapper = (FBTokenWrapper) parent.getData("facebook");
        // Facebook takes priority: if both Facebook and Twitter data exist, the Twitter data is
        // ignored.
        if (facebookTokenWrapper != null) {
            super.migrate(facebookTokenWrapper, flowKey);
            return;
        }

        TTTokenWrapper twitterTokenWrapper = (TTTokenWrapper) parent.getData("twitter");
        if (twitterTokenWrapper != null) {
            super.migrate(twitterTokenWrapper, flowKey);
            return;
        }

        // Reached only when neither social token is present; password may be null if the flow
        // never stored one.
        super.migrate(password, flowKey);
    }

    @Override
    public boolean hasOnboardingCustomFields() {
        // blockingFirst waits for the first community on the calling thread and throws if the
        // stream ends without one, so this must not run on the main thread when the service does
        // network work.
        Community community = communitiesService.getCommunityWithAuthorization(getAccessToken()).blockingFirst();
        // Returns true only when the community's onboarding custom field list is non-empty;
        // ListUtils.notEmpty decides how a null list is treated.
        return ListUtils.notEmpty(community.getOnboardingCustomFields());
    }

    @Override
    public Flowable<Available> validateUsername(String username) {
        // Returns the service's stream without subscribing or switching threads, so the caller
        // picks the scheduler.
        return preusersService.isUsernameAvailable(getAccessToken(), username, getDeviceId());
    }

    @Override
    public Community getRootCommunity() {
        return communitiesService.getRootCommunity();
    }
}
