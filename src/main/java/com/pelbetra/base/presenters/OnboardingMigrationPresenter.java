/*
 * Moves an onboarding preuser into a real account after the user signs in by Facebook, Twitter or
 * password. Each public migrate overload wraps its sign-in call as a function from an
 * authorization string to an access token and hands it to the private migrate. The private migrate
 * asks the preuser service to migrate the stored preuser, then either stops there or goes on to
 * sign the user in. To sign in, it picks an authorization (from the stored precommunity, else
 * targetCommunity, else the app config), runs the sign-in function with it, loads the user and
 * stores the user's token and id before telling the view.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.OnboardingMigrationContract;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.models.FBTokenWrapper;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.models.TTTokenWrapper;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PrecommunitiesService;
import com.pelbetra.base.services.PreusersService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public abstract class OnboardingMigrationPresenter<V extends OnboardingMigrationContract.View> extends OnboardingSessionPresenter<V>
                                                                   implements OnboardingMigrationContract.Presenter {

    private final CommunitiesService communitiesService;
    private final UsersService usersService;
    private final AccountsService accountsService;
    private final AuthService authService;
    private final PushTokensService pushTokensService;
    /**
     * Shadows the inherited tokenService field; the constructor sets both to the same instance,
     * and code in this class resolves to this one.
     */
    private final TokenService tokenService;

    private final Config config;

    /**
     * Its slug is used only when no precommunity id is stored, and it is read when the migration
     * response arrives, not when migrate is called.
     */
    @Nullable protected Community targetCommunity;

    public OnboardingMigrationPresenter(@NonNull CommunitiesService communitiesService,
                                        @NonNull PrecommunitiesService precommunitiesService,
                                        @NonNull PreusersService preusersService,
                                        @NonNull Preferences preferences,
                                        @NonNull UsersService usersService,
                                        @NonNull AccountsService accountsService,
                                        @NonNull TokenService tokenService,
                                        @NonNull AuthService authService,
                                        @NonNull PushTokensService pushTokensService,
                                        @NonNull AnalyticsService analyticsService,
                                        @NonNull Config config) {
        // tokenService goes both to the superclass and to this class's own field.
        super(precommunitiesService, preusersService, tokenService, analyticsService, preferences);
        this.communitiesService = communitiesService;
        this.usersService = usersService;
        this.accountsService = accountsService;
        this.tokenService = tokenService;
        this.authService = authService;
        this.pushTokensService = pushTokensService;
        this.config = config;
    }

    // Setters

    @Override
    public void setAccessToken(@Nullable AccessToken accessToken) {
        // Writes the inherited field; while it is null, getAccessToken falls back to the root
        // client token.
        this.accessToken = accessToken;
    }

    @Override
    public void setTargetCommunity(@Nullable Community targetCommunity) {
        this.targetCommunity = targetCommunity;
    }

    @Override
    public void migrate(final FBTokenWrapper tokenWrapper, final String pathSegment) {
        // toFlowable with a buffering strategy turns the sign-in result into the Publisher type
        // the private migrate expects.
        migrate(authorization -> authService.authenticateFacebook(authorization, tokenWrapper.getToken()).toFlowable(BackpressureStrategy.BUFFER), pathSegment);
    }

    @Override
    public void migrate(final TTTokenWrapper tokenWrapper, final String pathSegment) {
        migrate(authorization -> authService.authenticateTwitter(authorization, tokenWrapper.getProvider(), tokenWrapper.getCredentials()).toFlowable(BackpressureStrategy.BUFFER), pathSegment);
    }

    @Override
    public void migrate(final String password, final String pathSegment) {
        // Password sign-in needs the preuser's email, so without a stored preuser id the view gets
        // an error that carries no message.
        if (TextUtils.isEmpty(getPreuserId())) {
            view.onError(new Throwable());
            return;
        }

        // blockingFirst waits on the calling thread for the preuser, whose email is paired with
        // the password in the Credentials.
        Preuser preuser = getPreuser().blockingFirst();

        migrate(authorization -> authService.authenticate(authorization, new Credentials(preuser.getEmail(), password)).toFlowable(BackpressureStrategy.BUFFER), pathSegment);
    }

    /**
     * authenticationFunction gets the authorization string chosen below and must emit the user's
     * access token. If the device or preuser id is empty, this returns without calling the view.
     */
    private void migrate(final Function<String, Publisher<? extends AccessToken>> authenticationFunction, final String pathSegment) {
        if (TextUtils.isEmpty(getDeviceId()) || TextUtils.isEmpty(getPreuserId())) {
            return;
        }

        // Read with a blocking call before any request, because it decides which branch runs.
        boolean preapproved = getPreuser().blockingFirst().isPreapproved();

        // Creating or joining an open community always signs the user in; other paths only when preapproved
        boolean authenticateUser = false;
        // pathSegment must be non-null, since a switch on a null String throws
        // NullPointerException. For example, any segment other than the two listed with
        // preapproved false only migrates, and the view gets onSuccessfulMigration(false).
        switch (pathSegment) {
            case "creation":
            case "join_open":
                authenticateUser = true;
                break;
            default:
                authenticateUser = preapproved;
                break;
        }

        // The migration uses getAccessToken(), so it uses the token set through setAccessToken or
        // else the root client token.
        Flowable<Preuser> migrationFlowable = preusersService.migratePreuser(getAccessToken(), getPreuserId(), getDeviceId())
                                                                     .observeOn(AndroidSchedulers.mainThread());
        if (authenticateUser) {
            // Loaded with a blocking call only when a precommunity id is stored; null lets the
            // slug fall back to targetCommunity.
            final Precommunity precommunity = TextUtils.isEmpty(getPrecommunityId()) ? null : getPrecommunity().blockingFirst();

            OnboardingMigrationPresenter<V> presenter = this;

            Flowable<Pair<User, AccessToken>> flowable = migrationFlowable.flatMap(new Function<Preuser, Publisher<? extends String>>() {
                @Override
                public Publisher<? extends String> apply(Preuser preuser) throws Exception {
                    // Slug priority: the precommunity's slug, then targetCommunity's slug, else
                    // empty.
                    String slug = "";
                    if (precommunity != null) {
                        slug = precommunity.getSlug();
                    } else if (targetCommunity != null) {
                        slug = targetCommunity.getSlug();
                    }

                    if (!TextUtils.isEmpty(slug)) {
                        final String communitySlug = slug;

                        // With a slug, the root client token fetches the community's application
                        // authorization. That authorization is exchanged for a client-credentials
                        // token, which loads the community. The community is registered and made
                        // current, and the token is stored under the community id. Then the
                        // application authorization is emitted for the sign-in function.
                        return communitiesService.getAuthorizationForSlug(tokenService.getRootClientAccessToken(), communitySlug)
                                                         .flatMap(application -> authService.clientCredentials(application.getAuthorization())
                                                                                         .switchMap(accessToken -> Flowable.zip(communitiesService.getCommunityWithAuthorization(accessToken), Flowable.just(accessToken), Pair::pair))
                                                                                         .switchMap(communityAccessTokenPair -> {
                                                                                             // These side effects run before the sign-in function
                                                                                             // gets its authorization, so the community is
                                                                                             // current even if sign-in later fails.
                                                                                             communitiesService.addCommunity(communityAccessTokenPair.first);
                                                                                             communitiesService.setCurrentCommunityId(communityAccessTokenPair.first.id);
                                                                                             tokenService.addClientAccessToken(communityAccessTokenPair.first.id, communityAccessTokenPair.second);
                                                                                             return Flowable.just(application.getAuthorization());
                                                                                         }));

                    } else {
                        // Without any slug, the sign-in uses a basic-auth string built from the
                        // config's authorization.
                        return Flowable.just(NetworkUtils.getBasicAuthString(config.getAuthorization()));
                    }
                }
            }).flatMap(authenticationFunction)
                                                  .flatMap(accessToken -> Flowable.zip(usersService.getMeAuth(accessToken), Flowable.just(accessToken), Pair::pair))
                                                  .observeOn(AndroidSchedulers.mainThread())
                                                  .doOnNext(userAccessTokenPair -> presenter.logEvent("preuser_migrated"));
            addDisposable(flowable.subscribe(userAccessTokenPair -> {
                // The user token is stored under the user id before the account switches to that
                // user, and the push tokens are synced afterwards.
                presenter.tokenService.addUserAccessToken(userAccessTokenPair.first.getId(), userAccessTokenPair.second);
                presenter.accountsService.setUserId(userAccessTokenPair.first.getId(), false);
                presenter.pushTokensService.sync();
                // Clearing both ids ends the onboarding session, so later getPreuserId and
                // getPrecommunityId calls return the cleared values. true tells the view that the
                // user is now signed in.
                presenter.preferences.setPrecommunityId(null);
                presenter.preferences.setPreuserId(null);
                presenter.view.onSuccessfulMigration(true);
            }, throwable -> presenter.view.onError(throwable)));

        } else {
            OnboardingMigrationPresenter<V> presenter = this;
            // Without sign-in, a successful migration only clears the onboarding ids and reports
            // false to the view.
            addDisposable(migrationFlowable.subscribe(preuser -> {
                presenter.preferences.setPrecommunityId(null);
                presenter.preferences.setPreuserId(null);
                presenter.view.onSuccessfulMigration(false);
            }, throwable -> presenter.view.onError(throwable)));
        }
    }

}
