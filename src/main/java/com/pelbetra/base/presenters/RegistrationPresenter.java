/*
 * Drives the registration screen: it loads a name and email from a Facebook or Twitter profile,
 * checks whether an email is free, and creates a preuser on the server. Calling getFacebookDetails
 * or getTwitterDetails first stores that network's token, and createPreuser later reads those
 * tokens to choose the endpoint and the extra fields to send. Each preuser request result is moved
 * to the Android main thread and routed to the shared preuserSuccess and preuserError handlers.
 * Those handlers save the new ids in preferences and report back to the attached view.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.RegistrationContract;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FBTokenWrapper;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.models.TTTokenWrapper;
import com.pelbetra.base.rx.FacebookGraph;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.TextUtils;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

public class RegistrationPresenter extends OnboardingSessionPresenter<RegistrationContract.View> implements RegistrationContract.Presenter {

    /**
     * Set by getFacebookDetails. When non-null, createPreuser takes the Facebook branch, which is
     * checked before Twitter, so this token wins if both are set.
     */
    private FBTokenWrapper tokenFB;
    /**
     * Set by getTwitterDetails and read by createPreuser only when tokenFB is null.
     */
    private TTTokenWrapper tokenTT;
    private final CommunitiesService communitiesService;
    /**
     * Shared success handler for all three createPreuser requests. It is built once in the
     * constructor so each branch subscribes the same logic.
     */
    private Consumer preuserSuccess;
    private Consumer preuserError;
    /**
     * Optional. When present, its id is added to the preuser params as target_community_id.
     */
    private @Nullable Community targetCommunity;

    @Inject
    public RegistrationPresenter(@NonNull CommunitiesService communitiesService, @NonNull PrecommunitiesService precommunitiesService, @NonNull PreusersService preusersService, @NonNull TokenService tokenService,
                                 @NonNull AnalyticsService analyticsService, @NonNull Preferences preferences) {
        super(precommunitiesService, preusersService, tokenService, analyticsService, preferences);
        this.communitiesService = communitiesService;
        // A response with a null body is ignored: no event is logged, nothing is saved and the
        // view is not told. Otherwise the preuser and precommunity ids are stored before the view
        // is notified, so the view can already read them from preferences.
        this.preuserSuccess = response -> {
                if (((Response<Preuser>)response).body() != null) {
                    logEvent("preuser_created");
                    this.preferences.setPreuserId(((Response<Preuser>)response).body().getId());
                    this.preferences.setPrecommunityId(((Response<Preuser>)response).body().getPrecommunityId());
                    // The flag is true only for status 200 exactly. For example, a 201 response
                    // with a body still saves the ids but passes false.
                    this.view.onSuccess(((Response<Preuser>)response).code() == 200);
                }
            };
        // Shared error handler that forwards any request failure to the view unchanged.
        this.preuserError = e -> {
                this.view.onError((Throwable)e);
            };
    }

    @Override
    public void onViewAttached(RegistrationContract.View view) {
        super.onViewAttached(view);
    }

    @Override
    public void setTargetCommunity(@Nullable Community targetCommunity) {
        this.targetCommunity = targetCommunity;
    }

    @Override
    public void setAccessToken(@Nullable AccessToken accessToken) {
        // Writes the inherited token field that getAccessToken() reads when createPreuser and
        // validateEmail build their requests.
        this.accessToken = accessToken;
    }

    @Override
    public void createPreuser(Map<String, String> params) {

        // This put writes into the caller's own map, so the caller's params also gain the
        // target_community_id entry.
        if (targetCommunity != null) {
            params.put("target_community_id", targetCommunity.id);
        }

        // Branch order decides the endpoint: a Facebook token first, then a Twitter token, else a
        // plain request with no social fields.
        if (tokenFB != null) {
            // createAPIMap wraps the caller's params under the preuser key. The device id and the
            // Facebook user id and token are then added to the same map beside them.
            Map<String, String> socialParams = createAPIMap("preuser", params);
            socialParams.put("preuser[device_id]", getDeviceId());
            socialParams.put("facebook[provider_id]", tokenFB.getUserId());
            socialParams.put("facebook[auth_token]", tokenFB.getToken());
            addDisposable(this.preusersService.createPreuserFacebook(getAccessToken(), tokenFB.getToken(), socialParams).map(NetworkUtils::captureResponse).observeOn(AndroidSchedulers.mainThread()).subscribe(preuserSuccess, preuserError));

        } else if (tokenTT != null) {
            Map<String, String> socialParams = createAPIMap("preuser", params);
            socialParams.put("preuser[device_id]", getDeviceId());
            socialParams.put("twitter[provider_id]", tokenTT.getUserId());
            socialParams.put("twitter[username]", tokenTT.getUsername());
            socialParams.put("twitter[auth_token]", tokenTT.getToken());
            socialParams.put("twitter[auth_token_secret]", tokenTT.getSecret());
            // Besides the form fields, the Twitter request passes the wrapper's provider and
            // credentials as separate arguments. It also sends the username and token secret as
            // fields.
            addDisposable(this.preusersService.createPreuserTwitter(getAccessToken(), tokenTT.getProvider(), tokenTT.getCredentials(), socialParams).observeOn(AndroidSchedulers.mainThread()).map(NetworkUtils::captureResponse).subscribe(preuserSuccess, preuserError));

        } else {
            // With no social token, the device id goes as its own argument rather than inside the
            // params map.
            addDisposable(preusersService.createPreuser(getAccessToken(), createAPIMap("preuser", params), getDeviceId()).observeOn(AndroidSchedulers.mainThread()).map(NetworkUtils::captureResponse).subscribe(preuserSuccess, preuserError));
        }
    }

    @Override
    public void getFacebookDetails(FBTokenWrapper tokenWrapper) {
        // The token is stored before the profile call, so createPreuser uses the Facebook branch
        // even if this profile request fails.
        this.tokenFB = tokenWrapper;
        addDisposable(FacebookGraph.me("email, first_name, last_name").observeOn(AndroidSchedulers.mainThread()).subscribe(profile -> {
            // optString falls back to an empty string, so a profile lacking any of these fields
            // still reaches the view, with that field empty.
            String firstName = profile.optString("first_name", "");
            String lastName = profile.optString("last_name", "");
            String email = profile.optString("email", "");
            this.view.onSocialDetailsLoaded(firstName, lastName, email);
        }, this.view::onError));
    }

    @Override
    public void getTwitterDetails(TTTokenWrapper tokenWrapper) {
        // Stored before the lookup, so later createPreuser calls take the Twitter branch whatever
        // this request returns, unless a Facebook token is also set.
        this.tokenTT = tokenWrapper;
        final Callback<User> emailCallback = new Callback<User>() {
            @Override
            public void success(Result<User> result) {

                User userResult = result.data;
                // Twitter supplies one full name. A name or email that TextUtils.isEmpty reports
                // as empty becomes an empty string.
                String fullName = !TextUtils.isEmpty(userResult.name) ? userResult.name : "";
                String email = !TextUtils.isEmpty(userResult.email) ? userResult.email : "";

                Pair<String, String> name = new Pair<>(fullName, "" );
                // Splits at the first space only. "Ada King Lovelace" gives first "Ada" and last
                // "King Lovelace", while a name with no space stays whole as the first name with
                // an empty last name.
                if (fullName.contains(" ")) {
                    String[] splitNames = fullName.split(" ", 2);
                    name = new Pair<>(splitNames[0], splitNames[1]);
                }

                RegistrationPresenter.this.view.onSocialDetailsLoaded(name.first, name.second, email);
            }

            @Override
            public void failure(TwitterException e) {
                // Only the exception's cause is passed to the view, not the TwitterException
                // itself.
                RegistrationPresenter.this.view.onError(e.getCause());
            }
        };

        // Uses the session the Twitter SDK reports as active, and emailCallback receives the
        // account lookup's outcome.
        Twitter.getApiClient((TwitterSession) Twitter.getSessionManager().getActiveSession()).getAccountService().verifyCredentials(true, false).enqueue(emailCallback);
    }

    @Override
    public Flowable<Available> validateEmail(String email) {
        // Returned without subscribing or moving to the main thread, so the caller decides
        // threading and disposal.
        return this.preusersService.isEmailAvailable(getAccessToken(), email, getDeviceId());
    }

    @Override
    public Community getRootCommunity() {
        return this.communitiesService.getRootCommunity();
    }
}
