package com.pelbetra.base.services;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.dao.UsersDao;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Presence;
import com.pelbetra.base.models.Success;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserFollow;
import com.pelbetra.base.network.apis.UsersApi;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.operator.UserOperator;
import com.pelbetra.base.rx.Functions;
import com.pelbetra.base.rx.Transformers;
import com.pelbetra.base.utils.FileUtils;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User operations backed by the database and API, with an in-memory cache of the current user.
 */
public class UsersService extends LanteniaService<User> {

  /**
   * getMeFlowable may serve the cached user only when the last refresh was within this window.
   */
  private static final long REFRESH_DELAY_MILLIS = 500L;

  private final Preferences preferences;
  private final LanteniaDatabase database;
  private final UsersDao usersDao;
  private final UsersApi usersApi;
  private final AnalyticsService analyticsService;
  private boolean testing = false;

  /**
   * Every successful me, update or login call writes the latest current user here, and
   * clearCurrentUser sets it to null.
   */
  private AtomicReference<User> cachedUser = new AtomicReference<>();

  private volatile long lastRefreshTime;

  public UsersService(
          @NonNull Preferences preferences,
          @NonNull UsersApi usersApi,
          @NonNull LanteniaDatabase database,
          @NonNull AnalyticsService analyticsService
  ) {
    this.preferences = preferences;
    this.usersApi = usersApi;
    this.database = database;
    this.usersDao = database.userDao();
    this.analyticsService = analyticsService;
  }

  @Override
  public BaseOperator<User> createModelOperator() {
    return new UserOperator(database);
  }

  /**
   * Inserts the given user into the database
   *
   * @param user the user to save
   * @return true if the insertion succeeded, false otherwise
   */
  public boolean addMyUser(User user) {
    long id = usersDao.insert(user);
    // An id of zero or below is treated as a failed insert, so the user is then not added to the
    // mine ids.
    if (id > 0) {
      preferences.setMineId(user.getId());
      return true;
    }

    return false;
  }

  /**
   * Removes the user with the given id from the database
   *
   * @param userId the id of the user to remove
   * @return true if the removal succeeded, false otherwise
   */
  public boolean removeMyUser(String userId) {
    final String currentUserId = preferences.getCurrentUserId();
    // The current user is cleared first so its notification topics are unsubscribed while its id
    // is still in preferences.
    if (currentUserId != null && currentUserId.equals(userId)) {
      clearCurrentUser();
    }

    // The true flag goes with the removal, whereas addMyUser calls setMineId with the id alone.
    preferences.setMineId(userId, true);
    Integer userId2 = usersDao.delete(userId);
    // A null count from the DAO would make this unboxing throw.
    return userId2 > 0;
  }

  /**
   * Gets all of the users stored in the database
   *
   * @return the users
   */
  public Flowable<List<User>> getMyUsers() {
    return usersDao.getUsers(new ArrayList<>(preferences.getMineIds()));
  }

  /**
   * Gets the user corresponding to the community the user is currently in.
   * It will only return one user even if there are multiple with the same community.
   *
   * @param communityId the current community id
   * @return the user's corresponding to the community, or null if none exists.
   */
  public User getMyUserForCommunity(String communityId) {
    // Blocks on the first DB emission; a user with a null community id would throw here.
    for (User user : getMyUsers().blockingFirst()) {
      if (user.getCommunityId().equals(communityId)) {
        return user;
      }
    }

    return null;
  }

  /**
   * Sets the current logged in user's id and access token.
   * The logged in user must already be stored in the database.
   * Temporarily removes the logged in flag from other users while the selected one is logged in.
   *
   * @param userId the user id to set authenticated
   * @return true If the user was successully set as the current user false otherwise
   */
  public boolean setCurrentUserId(@NonNull String userId) {
    String currentUserId = this.preferences.getCurrentUserId();

    boolean hasId = !TextUtils.isEmpty(userId);
    // Setting the id that is already current is a no-op and returns false.
    boolean idNotChanged = !TextUtils.isEmpty(currentUserId) && currentUserId.equals(userId);
    boolean userHasAccessToken = this.preferences.getUserAccessToken(userId) != null;

    if (!idNotChanged && hasId && userHasAccessToken) {
      final boolean[] switched = {false};
      // blockingSubscribe makes this call wait for the network, so run it off the main thread.
      getMeAuth(this.preferences.getUserAccessToken(userId))
              .map(
                      user -> {
                        // Other users lose their current flag before this one is marked current
                        // and saved.
                        clearCurrentUser();
                        user.setCurrent(true);
                        usersDao.update(user);
                        // set locally cached user
                        cachedUser.set(user);
                        this.preferences.setMineId(user.getId());
                        this.preferences.setCurrentUserId(user.getId());

                        return user;
                      }
              )
              .blockingSubscribe(
                      user -> {
                        switched[0] = true;
                        IntegrationsManager.getInstance().integrateUser(user);
                      },
                      e -> {
                      } // errors leave switched as false
              );

      // True is returned only when getMeAuth delivered the user and the switch was applied.
      return switched[0];
    }

    return false;
  }

  public User getCurrentUserBlocking() {
    return getCurrentUserBlocking(false);
  }

  /**
   * Gets the logged in user, if there is one. This should be called on a background thread.
   *
   * @return the logged in user, if available, or a new user otherwise
   */
  public User getCurrentUserBlocking(boolean reload) {
    try {
      User user;
      if (reload) {
        //setup flowable to update after api emits
        user = getObject(usersDao.getCurrentUser(), getMeFlowable(reload))
                .blockingFirst();
      } else {
        user = usersDao.getCurrentUser()
                .compose(Transformers.firstElementOrComplete())
                .switchIfEmpty(getMeFlowable()) // Get user if DB user is not present
                .retryWhen(Functions.exponentialBackoff(4)) // Retry with exponential backoff
                .blockingFirst();
      }
      return user;
    } catch (Exception e) {
      // Any failure yields a placeholder user with id "0" instead of null; callers should check
      // for it.
      return new User("0");
    }
  }

  /**
   * Clears the currently logged in user from the database and preferences
   */
  public void clearCurrentUser() {
    // The testing flag skips the Firebase calls.
    if (!testing) {
      String userId = this.preferences.getCurrentUserId();
      FirebaseMessaging.getInstance()
              .unsubscribeFromTopic(String.format(Locale.US, "users-%s-notification_counts", userId));
      FirebaseMessaging.getInstance()
              .unsubscribeFromTopic(String.format(Locale.US, "users-%s-dms", this.preferences.getCurrentUserId()));
    }
    usersDao.clearCurrentUser();
    // The current id is stored as an empty string, not null, so it reads as empty to
    // TextUtils.isEmpty.
    this.preferences.setCurrentUserId("");

    cachedUser.set(null);
  }

  public Completable reloadMe() {
    return reloadObject(
            usersDao.getCurrentUser(),
            usersApi.me(null).doOnNext(cachedUser::set)
    );
  }

  public Flowable<User> getMeFlowable() {
    return getMeFlowable(false);
  }

  public Flowable<User> getMeFlowable(boolean reload) {
    // shouldRefresh runs first and updates the refresh time even when the cache is empty or reload
    // is true.
    if (!shouldRefresh() && cachedUser.get() != null && !reload) {

      // The cached user is emitted first, then the DB's current user.
      return usersDao.getCurrentUser()
              .compose(Transformers.switchMapFirstElementOrComplete())
              .startWith(cachedUser.get()); //just use cached one if recently refreshed
    }

    return getObject(
            usersDao.getCurrentUser(),
            usersApi
                    .me(null)
                    .doOnNext(user -> {
                      user.setCurrent(true);
                      cachedUser.set(user);
                    })
    );
  }

  public Flowable<User> getMeAuth(@NonNull AccessToken accessToken) {
    // Sends the given token explicitly, so this works for a user who is not yet current.
    return usersApi.me(NetworkUtils.getBearerAuthString(accessToken.getAccessToken()))
            .doOnNext(user -> {
              user.setCurrent(true);
              cachedUser.set(user);
            });
  }

  public Observable<User> getMe() {
    return getMeFlowable().toObservable();
  }

  /**
   * Used to Get a Cached User.
   *
   * @return cached user or null
   */
  @Nullable
  public User getCachedUser() {
    // Falling back to the DB blocks, and it queries twice, so the two reads could differ.
    if (cachedUser.get() != null) {
      return cachedUser.get();
    } else if (ListUtils.notEmpty(usersDao.getCurrentUser().blockingFirst())) {
      return usersDao.getCurrentUser().blockingFirst().get(0);
    }
    return null;
  }

  public Flowable<User> updateUser(@Nullable Map<String, Object> userBody) {
    return updateUser(userBody, null);
  }

  public Flowable<User> updateUser(@Nullable Map<String, Object> userBody, @Nullable String customFieldsVersion) {
    JSONObject user = new JSONObject();
    try {
      // A null map goes into JSONObject unchanged, so the outcome depends on that constructor.
      user.put("user", new JSONObject(userBody));
    } catch (JSONException e) {
      return Flowable.error(e);
    }

    RequestBody body = RequestBody.create(
            MediaType.parse("application/json"),
            user.toString()
    );

    // The server's response becomes the current, cached user before it is written back to the DB.
    return updateObject(usersDao.getCurrentUser(), usersApi.updateUser(customFieldsVersion, body).doOnNext(user1 -> {
      user1.setCurrent(true);
      cachedUser.set(user1);
    }));

  }

  public Flowable<User> updateUserIcon(@Nullable File icon) {
    // A null file sends a null part, which is left to the API method to handle.
    MultipartBody.Part body = null;
    if (icon != null) {
      RequestBody fileBody = RequestBody.create(
              MediaType.parse(FileUtils.getMimeType(icon)),
              icon);
      body = MultipartBody.Part.createFormData("user[icon]", icon.getName(), fileBody);
    }

    return updateObject(usersDao.getCurrentUser(), usersApi.updateUserIcon(body).doOnNext(user -> {
      user.setCurrent(true);
      cachedUser.set(user);
    }));
  }

  public Flowable<User> updateUserCoverImage(@Nullable File coverImage) {
    MultipartBody.Part body = null;
    if (coverImage != null) {
      RequestBody fileBody = RequestBody.create(
              MediaType.parse(FileUtils.getMimeType(coverImage)),
              coverImage);
      body = MultipartBody.Part.createFormData("user[cover_image]", coverImage.getName(), fileBody);
    }

    return updateObject(
            usersDao.getCurrentUser(),
            usersApi.updateUserCoverImage(body)
                    .doOnNext(user -> {
                      user.setCurrent(true);
                      cachedUser.set(user);
                    })
    );
  }

  /**
   * Uses the client token of the current community, not the user token, and can pass null when
   * none is stored.
   */
  public Observable<Success> resetPassword(String password) {
    String _id = this.preferences.getCurrentCommunityId();
    AccessToken accessToken = this.preferences.getClientAccessToken(_id);
    return resetPassword(accessToken, password);
  }

  public Observable<Success> resetPassword(AccessToken accessToken, String password) {
    return usersApi.resetPassword(NetworkUtils.getBearerAuthString(accessToken), password);
  }

  public Observable<String> exportData() {
    return usersApi.exportData();
  }

  public Flowable<User> user(String idOrUsername) {
    // An all-digit value is treated as an id, anything else as a username, so numeric usernames
    // look up by id.
    Flowable<List<User>> dbStream = TextUtils.isDigitsOnly(idOrUsername)
            ? usersDao.getUserAsList(idOrUsername)
            : usersDao.getUserWithUsernameAsList(idOrUsername);
    return getObject(dbStream, usersApi.user(idOrUsername));
  }

  public Completable reloadUser(String userId) {
    return reloadObject(usersDao.getUserAsList(userId), usersApi.user(userId));
  }

  /**
   * Gets the featured users of the community.
   *
   * @return a list of the featured users.
   */
  public Observable<List<User>> featuredUsers() {
    return usersApi.usersFeatured();
  }

  /**
   * Gets a list of verified users.
   *
   * @return a list of the verified users.
   */
  public Observable<List<User>> getVerifiedUsers(String currentPage, String sort, int filterByCategory) {
    return usersApi.usersVerified(currentPage, sort, filterByCategory);
  }

  /**
   * Gets a list of trending users.
   *
   * @return a list of users.
   */
  public Observable<List<User>> getTrendingUsers(String currentPage, String sort, int filterByCategory) {
    return usersApi.usersTrending(currentPage, sort, filterByCategory);
  }

  /**
   * Gets a list of users ranked over all time.
   *
   * @return a list of users.
   */
  public Observable<List<User>> getAllTimeUsers(String currentPage, String sort, int filterByCategory) {
    return usersApi.usersAllTime(currentPage, sort, filterByCategory);
  }

  public Flowable<Presence> getPresence(String userId) {
    return usersApi.presence(userId);
  }

  public Flowable<UserFollow> getFollows(String userId, String followType) {
    return usersApi.follows(userId, followType);
  }

  public Flowable<Map<String, List<String>>> validateCustomFields() {
    return usersApi.validateCustomFields();
  }

  /**
   * Sends a request to join notifications about this user, and if the request was successful then
   * the user is reloaded and stored as subscribed in the database.
   *
   * @param user the user to subscribe to notifications for
   * @return a Completable that will make the request once subscribed to
   */
  public Completable notificationOptIn(User user) {
    Map<String, Object> attrs = new HashMap<>();
    // Captured before the call so the analytics event records the verified state at the time of
    // the request.
    attrs.put("verified", user.isVerified());
    return usersApi.notificationOptIn(user.id)
            .doOnEvent(throwable -> {
              if (throwable == null) {
                analyticsService.logEvent("add_user_subscription", attrs).subscribe();
              }
            })
            .andThen(
                    reloadObject(
                            usersDao.getUserAsList(user.id),
                            usersApi.user(user.id).doOnNext(user1 -> user1.setSubscribed(true))
                    )
            );
  }

  /**
   * Sends a request to leave notifications about this user, and if the request was successful then
   * the user is reloaded and stored as unsubscribed in the database.
   *
   * @param user the user to unsubscribe to notifications for
   * @return a Completable that will make the request once subscribed to
   */
  public Completable notificationOptOut(User user) {
    Map<String, Object> attrs = new HashMap<>();
    attrs.put("verified", user.isVerified());
    return usersApi.notificationOptOut(user.id)
                    .doOnEvent(throwable -> {
                      if (null == throwable) {
                        analyticsService.logEvent("remove_user_subscription", attrs).subscribe();
                      }
                    })
            .andThen(
                    reloadObject(
                            usersDao.getUserAsList(user.id),
                            usersApi.user(user.id).doOnNext(user1 -> user1.setSubscribed(false))
                    )
            );

  }

  /**
   * Synchronized so that only one caller per 500 ms window gets true; calling it also starts a new
   * window.
   */
  private synchronized boolean shouldRefresh() {
      long now = System.currentTimeMillis();

      // For example, with lastRefreshTime at 1000, calls up to 1500 return false and a call at
      // 1501 returns true.
      if (now > lastRefreshTime + REFRESH_DELAY_MILLIS) {
          lastRefreshTime = now;
          return true;
      }
      return false;
  }
}
