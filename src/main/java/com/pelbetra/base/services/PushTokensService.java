/*
 * Registers the device's push token with AuthApi for each of the user's accounts and tracks which
 * user ids are already registered in Preferences. sync reads the current token, push token and
 * device id, then registers each user that is not yet marked, or every user when forced.
 * deleteCurrentPushToken removes the token and clears the mark for the current user. Errors from
 * these calls are swallowed, so a failed user keeps its old mark.
 */
package com.pelbetra.base.services;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Set;

public class PushTokensService {
  private final AuthApi authApi;
  private final TokenService tokenService;
  private final UsersService usersService;
  private final Preferences preferences;

  public PushTokensService(@NonNull AuthApi authApi, @NonNull TokenService tokenService,
      @NonNull UsersService usersService, @NonNull Preferences preferences) {
    this.authApi = authApi;
    this.tokenService = tokenService;
    this.usersService = usersService;
    this.preferences = preferences;
  }

  @SuppressLint("CheckResult")
  public synchronized void sync(boolean force) {
    AccessToken accessToken = tokenService.getCurrentUserAccessToken();
    String pushToken = preferences.getFirebaseToken();
    String deviceId = preferences.getDeviceId();
    // Nothing happens without a non-empty user access token and a non-empty push token.
    if (accessToken != null && !TextUtils.isEmpty(accessToken.getAccessToken())
        && !TextUtils.isEmpty(pushToken)) {
      // The synced set is read once per call, so users marked while this sync runs are not seen by
      // its filter.
      Set<String> synced = preferences.getFirebaseSynced();
      usersService.getMyUsers().observeOn(AndroidSchedulers.mainThread())
          .flatMap(Flowable::fromIterable)
          .filter(user -> !synced.contains(user.getId()) || force)
          .subscribe(user -> authApi.createPushToken(pushToken, deviceId)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(pushToken1 -> preferences
                  .setFirebaseSynced(user.getId(), true), throwable -> { }), throwable -> { });
    }
  }

  public synchronized void sync() {
    sync(false);
  }

  @SuppressLint("CheckResult")
  public void deleteCurrentPushToken() {
    // The user id is read before the call, so the mark is cleared for that user even if the
    // current user changes before the response arrives.
    String userId = preferences.getCurrentUserId();
    String fcmToken = preferences.getFirebaseToken();
    authApi.deletePushToken("X-Lantenia-No-Kick", fcmToken)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(pushToken -> preferences.setFirebaseSynced(userId, false), throwable -> { });
  }
}
