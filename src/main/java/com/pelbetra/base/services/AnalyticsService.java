/*
 * Sends events to the Mixpanel client and to a second analytics client. The Completable methods
 * send nothing until subscribed and send again on each subscription, while the notification method
 * logs at once and flush pushes out both queues. Property maps are always copied before use.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lantenia.analytics.Analytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.utils.RoxService;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends app events to Mixpanel, and the Lantenia events (what happened, where) to the Lantenia
 * analytics client. Each call is a Completable that does nothing until subscribed.
 */
public class AnalyticsService {
  private final Analytics analytics;
  private final MixpanelAPI mixpanelApi;
  private final RoxService roxService;

  public AnalyticsService(@NonNull Analytics analytics, @NonNull MixpanelAPI mixpanelApi,
                          @NonNull RoxService roxService) {
    this.analytics = analytics;
    this.mixpanelApi = mixpanelApi;
    this.roxService = roxService;
  }

  public Analytics getAnalytics() {
    return analytics;
  }

  public MixpanelAPI getMixpanelApi() {
    return mixpanelApi;
  }

  /**
   * Logs with no properties; copy turns the null into an empty map.
   */
  public Completable logEvent(String event) {
    return logEvent(event, null);
  }

  public Completable logEvent(String event, @Nullable Map<String, ?> properties) {
    // The copy is taken when the action runs, so changes made to the caller's map before
    // subscription are included.
    return Completable.fromAction(() -> mixpanelApi.trackMap(event, copy(properties)));
  }

  /**
   * Logs to the Lantenia analytics client what happened and where, with optional properties.
   */
  public Completable logLanteniaEvent(String whatHappened, String where,
                                      @Nullable Map<String, Object> properties) {
    return Completable.fromAction(() -> analytics.logEvent(whatHappened, where, copy(properties)));
  }

  /**
   * Logs at once to the Lantenia analytics client that a notification was opened, with its id and
   * the route it carried.
   */
  public void logLanteniaNotificationOpened(String notificationId, @Nullable Map<String, String> meta) {
    Map<String, Object> properties = copy(meta);
    // Written into the copy, so the caller's map is untouched; a notification_id key already in
    // meta is overwritten.
    properties.put("notification_id", notificationId);
    analytics.logEvent("notification_opened", "notification", properties);
  }

  /**
   * Sends the queued events of both clients now rather than on their own schedules.
   */
  public void flush() {
    mixpanelApi.flush();
    analytics.flush();
  }

  private static Map<String, Object> copy(@Nullable Map<String, ?> properties) {
    // Always returns a new mutable HashMap, empty for null, so callers can add keys.
    return properties == null ? new HashMap<>() : new HashMap<>(properties);
  }
}
