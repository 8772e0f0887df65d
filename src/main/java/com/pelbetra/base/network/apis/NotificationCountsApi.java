package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.NotificationCounts;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface NotificationCountsApi {
    @GET("api/v1/notification_counts")
    Observable<NotificationCounts> getNotificationCounts();

    /**
     * Sets the count of the given type back to zero and answers with all counts.
     */
    @DELETE("api/v1/notification_counts/{type}")
    Observable<NotificationCounts> resetNotificationsCount(@Path("type") String type);
}
