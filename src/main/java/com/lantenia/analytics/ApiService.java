/*
 * Builds the events endpoint once from the base URL. For each batch it wraps the events with the
 * device UUID and user id in one JSON body and posts it through a shared OkHttp client, without
 * waiting for the answer. Every path reports to the Callback exactly once: false when the body
 * cannot be built or the call fails, and otherwise whether the response code was successful.
 */
package com.lantenia.analytics;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends batches of events to the backend:
 * POST {base url}api/v1/analytics/events with {"device_uuid", "user_id", "events": [...]}.
 */
class ApiService
{

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client serves all uploads, so connections and threads are shared between batches.
     */
    private final OkHttpClient client = new OkHttpClient();

    private final HttpUrl eventsUrl;

    /**
     * Told whether the backend took the batch.
     */
    interface Callback
    {
        void callback(boolean uploaded);
    }

    ApiService(String baseUrl)
    {
        // HttpUrl.get throws IllegalArgumentException on a URL it cannot parse. resolve applies
        // normal relative-URL rules, so a base path without a trailing slash loses its last
        // segment.
        this.eventsUrl = HttpUrl.get(baseUrl).resolve("api/v1/analytics/events");
    } // end of method

    /**
     * Runs in the background; the callback is called once, on OkHttp's thread.
     */
    void upload(String deviceUuid, String userId, JSONArray events, final Callback callback)
    {
        JSONObject body = new JSONObject();
        try
        {
            body.put("device_uuid", deviceUuid);
            // JSONObject.NULL keeps the key in the body with a JSON null; putting a plain null
            // would drop it.
            body.put("user_id", userId == null ? JSONObject.NULL : userId);
            body.put("events", events);
        }
        catch (JSONException exception)
        {
            Logger.log("Could not create upload body. %s", exception.getMessage());
            // Reported at once on the caller's thread, since no request was made.
            callback.callback(false);
            return;
        }

        Request request = new Request.Builder()
                .url(eventsUrl)
                .post(RequestBody.create(JSON, body.toString()))
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException exception)
            {
                Logger.log("Upload failed. %s", exception.getMessage());
                callback.callback(false);
            } // end of method

            @Override
            public void onResponse(Call call, Response response)
            {
                // isSuccessful means a 2xx code; anything else counts as not uploaded.
                boolean uploaded = response.isSuccessful();
                Logger.log("Upload answered. code=%d", response.code());
                // Closing the response releases its connection; the body is never read.
                response.close();
                callback.callback(uploaded);
            } // end of method
        });
    } // end of method

} // end of class
