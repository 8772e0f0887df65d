/*
 * Fills in request headers and rewrites cache headers for every OkHttp call. Before sending, it
 * adds the current user's bearer token, a cached user-agent string and the default locale's
 * language when the request lacks matching headers. Requests made while offline are told to use
 * only the cache. After the response returns, its Cache-Control is overwritten according to
 * connectivity at that moment, and each Set-Cookie header is copied into the WebView cookie store.
 * The static helpers report whether they added a header.
 */
package com.pelbetra.base.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.CookieManager;

import com.pelbetra.base.R;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.TextUtils;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Version;

public class PotatoInterceptor implements Interceptor {
    private static final String HEADER_SET_COOKIE = "Set-Cookie";
    private static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    private static final String HEADER_USER_AGENT = "User-Agent";
    private static final String HEADER_CACHE_CONTROL = "Cache-Control";

    /**
     * Online responses are cacheable for 60 seconds; offline requests accept cached copies up to
     * 2,419,200 seconds (28 days) old.
     */
    private static final long NETWORK_AVAILABLE_AGE = 60;                     // age -> 1 min
    private static final long NETWORK_UNAVAILABLE_AGE = 60 * 60 * 24 * 28;    // age -> 4 weeks

    private ConnectivityManager connectivityManager;
    private BasePotatoApplication application;

    @Nullable private String userAgent;

    public PotatoInterceptor(@NonNull ConnectivityManager connectivityManager, @NonNull BasePotatoApplication application) {
        this.connectivityManager = connectivityManager;
        this.application = application;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        final Request.Builder builder = chain.request().newBuilder();
        addAuthIfNecessary(getUserAccessToken(), chain.request(), builder);
        addUserAgent(getUserAgent(), chain.request(), builder);
        addAcceptLanguage(getLanguage(), chain.request(), builder);
        // Offline, only-if-cached makes OkHttp answer from its cache instead of the network.
        if (!isNetworkAvailable()) {
            builder.header(HEADER_CACHE_CONTROL, "public, only-if-cached, max-stale=" + NETWORK_UNAVAILABLE_AGE);
        }
        Response response = chain.proceed(builder.build());

        // Connectivity is checked again because it may have changed while the request was in
        // flight.
        if (isNetworkAvailable()) {
            response = response.newBuilder()
                    .header(HEADER_CACHE_CONTROL, "public, max-age=" + NETWORK_AVAILABLE_AGE)
                    .build();
        } else {
            response = response.newBuilder()
                    .header(HEADER_CACHE_CONTROL, "public, only-if-cached, max-stale=" + NETWORK_UNAVAILABLE_AGE)
                    .build();
        }

        // Share the response cookies with the webview
        syncCookies(response);

        return response;
    }

    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts a connecting network as available, and the absence of any active network as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private AccessToken getUserAccessToken() {
        return application.getAppComponent().tokenService().getCurrentUserAccessToken();
    }

    private String getUserAgent() {
        // Built on first use and reused afterwards. On SDK 28 it reads like AppName/1.47.2
        // (package; build:288; Android 28), followed by OkHttp's own agent string.
        if (userAgent == null) {
            String appName = application.getString(R.string.app_name);
            String packageName = application.getPackageName();
            userAgent = String.format(Locale.US, "%1$s/%2$s (%3$s; build:%4$d; Android %5$d) %6$s",
                    appName,
                    "1.47.2",
                    packageName,
                    288,
                    Build.VERSION.SDK_INT,
                    Version.userAgent());
        }

        return userAgent;
    }

    private Locale getLanguage() {
        return Locale.getDefault();
    }


    private void syncCookies(Response response) {
        List<String> cookies = response.headers(HEADER_SET_COOKIE);
        for (String cookieHeader : cookies) {
            List<HttpCookie> httpCookies = HttpCookie.parse(cookieHeader);
            for (HttpCookie httpCookie: httpCookies) {
                // Cookies without a Domain attribute are not shared. For the others, the whole raw
                // header, not just that one cookie, is set for the domain.
                if (!TextUtils.isEmpty(httpCookie.getDomain()))
                    CookieManager.getInstance().setCookie(httpCookie.getDomain(), cookieHeader);
            }
        }
    }


    static boolean addAuthIfNecessary(AccessToken userAccessToken, Request originalRequest, Request.Builder newRequestBuilder) {
        // An existing Authorization header is always kept, and nothing is added when there is no
        // token or its access token is empty.
        if (userAccessToken == null || TextUtils.isEmpty(userAccessToken.getAccessToken())
                || !TextUtils.isEmpty(originalRequest.header("Authorization"))) {
            return false;
        } else {
            newRequestBuilder.addHeader("Authorization", NetworkUtils.getBearerAuthString(userAccessToken));
            return true;
        }
    }

    /**
     * Adds the user agent header if required.
     *
     * @param userAgent the user agent
     * @param originalRequest the request
     * @param newRequestBuilder the request builder
     * @return whether the user agent was added
     */
    static boolean addUserAgent(String userAgent, Request originalRequest, Request.Builder newRequestBuilder) {
        // A user agent already set on the request is kept.
        if (!TextUtils.isEmpty(originalRequest.header(HEADER_USER_AGENT))) {
            return false;
        } else {
            newRequestBuilder.addHeader(HEADER_USER_AGENT, userAgent);
            return true;
        }
    }

    static boolean addAcceptLanguage(Locale newLocale, Request originalRequest, Request.Builder newRequestBuilder) {
        String acceptLanguage = originalRequest.header(HEADER_ACCEPT_LANGUAGE);
        // Only the language parts are compared. A request sent with fr while the default locale is
        // fr_CA is left alone. With de_DE the request gains de alongside fr, since addHeader
        // appends rather than replaces.
        if (acceptLanguage != null && newLocale.getLanguage().equals(new Locale(acceptLanguage).getLanguage())) {
            return false;
        } else {
            newRequestBuilder.addHeader(HEADER_ACCEPT_LANGUAGE, newLocale.getLanguage());
            return true;
        }
    }
}
