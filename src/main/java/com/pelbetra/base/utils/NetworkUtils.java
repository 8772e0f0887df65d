/*
 * Helpers for Retrofit calls: building Authorization header values from a token, turning non-2xx
 * responses into exceptions, and reading the HTTP status back from such an exception.
 */
package com.pelbetra.base.utils;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.AccessToken;

import java.util.Locale;

import retrofit2.HttpException;
import retrofit2.Response;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static String getBasicAuthString(AccessToken token) {
        return getBasicAuthString(token.getAccessToken());
    }

    /**
     * The token goes in as given, with no Base64 encoding: "abc" gives "Basic abc".
     */
    public static String getBasicAuthString(String token) {
        return String.format(Locale.US, "Basic %s", token);
    }

    public static String getBearerAuthString(AccessToken token) {
        return getBearerAuthString(token.getAccessToken());
    }

    public static String getBearerAuthString(String token) {
        return String.format(Locale.US, "Bearer %s", token);
    }

    /**
     * Passes 200–299 through; otherwise throws HttpException when an error body exists, or a plain
     * RuntimeException when it does not.
     */
    public static <T> Response<T> captureResponse(Response<T> response) {
        if (response.code() >= 200 && response.code() <= 299) {
            return response;
        }
        if (response.errorBody() != null) {
            throw new HttpException(response);
        }
        throw new RuntimeException("Capture Response Failed: No error body.");
    }

    @Nullable
    public static Integer getResponseCode(Throwable throwable) {

        if (throwable instanceof HttpException) {
            return ((HttpException) throwable).code();
        }

        return null;
    }
}
