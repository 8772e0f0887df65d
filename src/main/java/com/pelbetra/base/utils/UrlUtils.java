package com.pelbetra.base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.R;

import java.util.Arrays;
import java.util.List;

public final class UrlUtils {

    private static String URL_MATCHER = "((?i)www\\.[a-zA-Z0-9_-]+\\.[a-zA-Z0-9_-]+[a-zA-Z0-9\\\\/_-]*)";

    private UrlUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    public static void openUrl(@NonNull Context context, @NonNull String url) {

        // An empty url starts nothing.
        if (TextUtils.isEmpty(url)) return;

        Uri uri = standardizeSchema(url);

        List<String> hosts = Arrays.asList(context.getResources().getStringArray(R.array.hosts));

        // A missing host never matches, so such URIs go to the browser.
        if (StringUtils.containsCaseInsensitive(uri.getHost(), hosts)) {
            try {
                context.startActivity(IntentFactory.deepLink(context, uri.toString()));
            } catch (ActivityNotFoundException e) {
                context.startActivity(IntentFactory.browser(context, uri.toString()));
            }
        } else {
            context.startActivity(IntentFactory.browser(context, uri.toString()));
        }
    }

    @Nullable
    public static String getCleanHost(String url) {

        if (TextUtils.isEmpty(url)) return null;

        Uri uri = standardizeSchema(url);

        String host = uri.getHost();

        if (host.toLowerCase().contains("www.")) {
            host = host.substring(4, host.length());
        }

        return host;
    }

    public static boolean isValidUrl(String message) {

        if (TextUtils.isEmpty(message)) return false;

        boolean matchesUrl = message.matches(URL_MATCHER);
        boolean startsWithHttpProtocol = message.length() > 6 && message.substring(0, 7).equalsIgnoreCase("http://");
        boolean startsWithHttpsProtocol = message.length() > 7 && message.substring(0, 8).equalsIgnoreCase("https://");

        return startsWithHttpProtocol || startsWithHttpsProtocol || matchesUrl;
    }

    private static Uri standardizeSchema(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + url);
        }
        return uri;
    }
}
