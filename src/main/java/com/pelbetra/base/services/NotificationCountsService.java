/*
 * Passes notification-count reads and per-type resets straight through to NotificationCountsApi,
 * with no caching or changes to arguments or results.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.NotificationCounts;
import com.pelbetra.base.network.apis.NotificationCountsApi;

import io.reactivex.Observable;

public class NotificationCountsService {
  private final NotificationCountsApi notificationCountsApi;

  public NotificationCountsService(@NonNull NotificationCountsApi notificationCountsApi) {
    this.notificationCountsApi = notificationCountsApi;
  }

  public Observable<NotificationCounts> getNotificationCounts() {
    return notificationCountsApi.getNotificationCounts();
  }

  /**
   * type is forwarded unchecked, so valid values are whatever NotificationCountsApi accepts.
   */
  public Observable<NotificationCounts> resetNotificationsCount(String type) {
    return notificationCountsApi.resetNotificationsCount(type);
  }
}
