/*
 * Coordinates app-wide startup, realtime and lifecycle work. init runs the setup steps: logging,
 * preference migrations, third-party integrations, Twitter through Fabric, vector drawables, a
 * global RxJava error handler, Gson for ResponseError, rollout flags, Ably auth and the ability
 * config. listen subscribes to application events and to the cached user's Ably channel, and sync
 * refreshes the push token and abilities. A count of started activities drives presence: it starts
 * when the first activity starts and ends, with an analytics flush, when the last one stops,
 * except across a configuration change.
 */
package com.pelbetra.base.presenters;

import android.app.Activity;
import android.support.v7.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.client.integrations.AdjustIntegration;
import com.pelbetra.base.client.integrations.AnalyticsIntegration;
import com.pelbetra.base.client.integrations.AppsFlyerIntegration;
import com.pelbetra.base.client.integrations.MixpanelIntegration;
import com.pelbetra.base.client.integrations.SentryIntegration;
import com.pelbetra.base.models.AbilityPayload;
import com.pelbetra.base.models.NotificationCounts;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.Logger;
import com.pelbetra.base.utils.RolloutContainer;
import com.pelbetra.base.utils.RoxService;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;
import io.reactivex.annotations.NonNull;
import io.reactivex.plugins.RxJavaPlugins;

import javax.inject.Inject;

public class ApplicationPresenter extends BasePresenter implements AblyClient.MeChannelListener {

  /**
   * Number of activities between onActivityStarted and onActivityStopped; it reaches 1 when the
   * app comes to the foreground and 0 when the app leaves.
   */
  protected int stackedActivities = 0;
  /**
   * Set only on each stop. On a rotation the stop sets it to true and the count goes 1→0 without
   * ending presence. The next start then takes the count 0→1 and, because the flag is still true,
   * does not restart presence.
   */
  protected boolean configChange = false;
  /**
   * When true, the logger, integrations, Fabric and rollout steps return at once.
   */
  protected boolean testing = false;

  protected final CommunitiesService communitiesService;
  protected final UsersService usersService;
  protected final PushTokensService pushTokensService;
  protected final TokenService tokenService;
  protected final AnalyticsService analyticsService;
  protected final Preferences preferences;
  protected final PresenceClient presenceClient;
  protected final AblyClient ablyClient;
  protected final Ability ability;
  protected final Config config;
  protected final Gson gson;

  /**
   * This class declares its own analyticsService field, which hides the injectable field of the
   * same name in BasePresenter. Member injection fills the base field separately.
   */
  @Inject
  public ApplicationPresenter(@NonNull CommunitiesService communitiesService, @NonNull UsersService usersService, @NonNull PushTokensService pushTokensService,
                              @NonNull TokenService tokenService, @NonNull AnalyticsService analyticsService, @NonNull Preferences preferences,
                              @NonNull PresenceClient presenceClient, @NonNull AblyClient ablyClient, @NonNull Ability ability, @NonNull Config config, @NonNull Gson gson
                              ) {
    super();
    this.communitiesService = communitiesService;
    this.usersService = usersService;
    this.pushTokensService = pushTokensService;
    this.tokenService = tokenService;
    this.analyticsService = analyticsService;
    this.preferences = preferences;
    this.presenceClient = presenceClient;
    this.ablyClient = ablyClient;
    this.ability = ability;
    this.config = config;
    this.gson = gson;
  }

  /**
   * Runs the steps in this fixed order. None of them is guarded, so an exception in one skips
   * every later step.
   */
  public void init(PotatoApplication application) {
    initLogger(application);
    initPreferences();
    initIntegrations(application);
    initFabric(application);
    initAppCompat();
    initRxJavaErrorHandling();
    initResponseError();
    initRollout(application);
    initAbly();
    initAbility();
  }

  /**
   * The application-stream subscription is kept in the inherited disposables, so clearDisposables
   * ends it.
   */
  public void listen() {
    listenToApplication();
    listenToAbly();
  }

  /**
   * Push tokens are synced with false. Abilities load only when a user access token exists.
   */
  public void sync() {
    syncPushToken();
    syncAbilities();
  }

  public void onActivityStarted(@NonNull Activity activity) {
    stackedActivities ++;
    // Example: after launch the count goes 0→1 with no pending configuration change, so presence
    // listening starts.
    if (stackedActivities == 1 && !configChange) {
      presenceClient.startListening();
    }
  }

  public void onActivityStopped(@NonNull Activity activity) {
    // Read before the count check so that both the check below and the next onActivityStarted see
    // whether this stop belongs to a configuration change.
    configChange = activity.isChangingConfigurations();
    stackedActivities --;
    // The last activity has really gone, so presence stops and queued analytics are flushed.
    if (stackedActivities == 0 && !configChange) {
      presenceClient.endListening();
      analyticsService.flush();
    }
  }

  protected void initLogger(@NonNull PotatoApplication application) {
    // A null application or the testing flag skips this step.
    if (application == null || testing) {
      return;
    }
    Logger.getInstance().initialize(application);
  }

  protected void initPreferences() {
    // Passes the token, communities, users and push token services into the preferences migration
    // check.
    preferences.checkMigrations(tokenService, communitiesService, usersService, pushTokensService);
  }

  protected void initIntegrations(@NonNull PotatoApplication application) {
    if (application == null || testing) {
      return;
    }
    // Registers five integrations. The Mixpanel and analytics integrations both receive this
    // presenter's analyticsService.
    IntegrationsManager.getInstance().initialize(application,
        new AppsFlyerIntegration(),
        new AdjustIntegration(),
        new SentryIntegration(application),
        new MixpanelIntegration(application, analyticsService),
        new AnalyticsIntegration(analyticsService)
    );

    // The root community and the cached user are integrated only when present. A first run with an
    // empty community id and no cached user integrates neither.
    if (!TextUtils.isEmpty(communitiesService.getRootCommunity().getId())) {
      IntegrationsManager.getInstance().integrateCommunity(communitiesService.getRootCommunity());
    }
    if (usersService.getCachedUser() != null) {
      IntegrationsManager.getInstance().integrateUser(usersService.getCachedUser());
    }
  }

  protected void initFabric(@NonNull PotatoApplication application) {
    if (application == null || testing) {
      return;
    }
    // Twitter kit is set up with the consumer key and secret taken from Config.
    Fabric.with(application, new Twitter(new TwitterAuthConfig(config.getTwitterConsumerKey(), config.getTwitterSecretKey())));
  }

  protected void initAppCompat() {
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  protected void initRxJavaErrorHandling() {
    // Errors that RxJava cannot deliver to a subscriber are printed here, instead of reaching the
    // default handler, which throws them and crashes the app.
    RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
  }

  protected void initResponseError() {
    ResponseError.initialize(gson);
  }

  protected void initRollout(@NonNull PotatoApplication application) {
    if (application == null || testing) {
      return;
    }
    // The container must be registered under "android" before setup is called.
    RoxService.getInstance().register("android", new RolloutContainer());
    RoxService.getInstance().setup(application);
  }

  protected void initAbility() {
    // Loads the config only when a user access token exists. syncAbilities makes the same check.
    if (tokenService.getCurrentUserAccessToken() != null) {
      ability.loadConfig();
    }
  }

  protected void initAbly() {
    ablyClient.auth();
  }

  protected void syncPushToken() {
    pushTokensService.sync(false);
  }

  protected void syncAbilities() {
    if (tokenService.getCurrentUserAccessToken() != null) {
      ability.loadConfig();
    }
  }

  protected void listenToApplication() {
    addDisposable(PotatoApplication.stream.subscribeWith(new BaseObserver<ApplicationEvent>() {
      @Override
      public void onNext(ApplicationEvent event) {
        switch(event.getKey()) {
          // After a user change the presenter reloads abilities, re-authenticates Ably and
          // subscribes to the new user's channel. Other event keys are ignored.
          case CHANGED_USER:
            initAbility();
            initAbly();
            listenToAbly();
            break;
          case CHANGED_PUSH_TOKENS:
            syncPushToken();
            break;
        }
      }
    }));
  }

  protected void listenToAbly() {
    // With no cached user nothing is subscribed. A later CHANGED_USER event calls this again.
    User user = usersService.getCachedUser();
    if (user != null) {
      ablyClient.listenToMe(user, this);
    }
  }

  @Override
  public void ablyMeMessages(final String event, final String jsonData) {
    // Events other than these two are ignored.
    switch (event) {
      case "abilities_changed":
        AbilityPayload abilityPayload = gson.fromJson(jsonData, AbilityPayload.class);
        // The user is stored only if present. The abilities replace the config only when the list
        // is non-empty, so an empty list keeps the current config.
        if (abilityPayload.getUser() != null) {
          usersService.addMyUser(abilityPayload.getUser());
        }
        if (ListUtils.notEmpty(abilityPayload.getAbilities())) {
          ability.setConfig(abilityPayload.getAbilities());
        }
        break;
      case "notification_counts_update":
        NotificationCounts notificationCounts = gson.fromJson(jsonData, NotificationCounts.class);
        // Republishes the parsed counts as an UPDATE action on the shared NotificationCounts
        // stream.
        NotificationCounts.stream.onNext(new Action<NotificationCounts>(Action.Key.UPDATE, notificationCounts));
        break;
    }
  }
}
