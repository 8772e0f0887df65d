/*
 * Fetches a user's activity from the API and unwraps the activities list from each response. A
 * non-empty since value narrows the request; otherwise no since is sent.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.network.apis.UserActivityApi;
import com.pelbetra.base.network.response.ActivityArrayResponse;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Observable;

import java.util.List;

public class UserActivityService {
  private final UserActivityApi userActivityApi;

  public UserActivityService(@NonNull UserActivityApi userActivityApi) {
    this.userActivityApi = userActivityApi;
  }

  public Observable<List<UserActivityGroup>> getActivityForUser(String userId) {
    Observable<ActivityArrayResponse> response =
            userActivityApi.getActivityForUser(userId, null);

    // Emits one list per response the API emits, dropping the response wrapper.
    return response.map(baseResponse -> baseResponse.activities);
  }

  public Observable<List<UserActivityGroup>> getLatestActivityForUser(String userId, String since) {
    Observable<ActivityArrayResponse> response;

    // Null and empty since both become null, so an empty string never reaches the API.
    if(TextUtils.isEmpty(since)) {
      response = userActivityApi.getActivityForUser(userId, null);
    } else {
      response = userActivityApi.getActivityForUser(userId, since);
    }

    return response.map(baseResponse -> baseResponse.activities);
  }
}
