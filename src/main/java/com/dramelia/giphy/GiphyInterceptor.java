/*
 * Keeps one key from construction and, for every call through the chain, builds a copy of the
 * request whose URL has the key appended as a query parameter, then proceeds with that copy.
 */
package com.dramelia.giphy;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the API key to every request as the api_key query parameter.
 */
class GiphyInterceptor implements Interceptor {

    private final String apiKey;

    GiphyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // addQueryParameter appends, so a URL that already has an api_key parameter ends up with
        // two.
        HttpUrl url = request.url().newBuilder()
                .addQueryParameter("api_key", apiKey)
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
