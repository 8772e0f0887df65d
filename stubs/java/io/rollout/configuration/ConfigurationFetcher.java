/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.configuration;

import com.google.gson.Gson;

import io.rollout.client.FetcherError;
import io.rollout.client.FetcherStatus;
import io.rollout.networking.URLInfo;
import io.rollout.okhttp3.Response;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Gets the configuration with a GET on the URL info's URL and its parameters as the query. Runs
 * on the caller's thread. When a proxy URL fails, the default URL is tried once.
 */
public class ConfigurationFetcher {

    public interface Handler {
        void onFetched(Configuration configuration, boolean fromCache, FetcherStatus status);

        void onError(Throwable error, FetcherError fetcherError);

        void onFailure(Response response, FetcherError fetcherError);
    }

    private final OkHttpClient client;
    private final Gson gson = new Gson();

    public ConfigurationFetcher(OkHttpClient client) {
        this.client = client;
    }

    public HttpUrl createGetUrlWithParams(URLInfo urlInfo) {
        HttpUrl.Builder builder = HttpUrl.get(urlInfo.getUrl()).newBuilder();
        for (Map.Entry<String, Object> parameter : urlInfo.getParameters().entrySet()) {
            if (parameter.getValue() != null) {
                builder.addQueryParameter(parameter.getKey(), parameter.getValue().toString());
            }
        }
        return builder.build();
    }

    public void fetch(URLInfo urlInfo, URLInfo defaultUrlInfo, URLInfo proxyUrlInfo, Handler handler) {
        boolean canFallBack = proxyUrlInfo != null && urlInfo == proxyUrlInfo && defaultUrlInfo != null;
        okhttp3.Response response;
        String body;
        try {
            response = client.newCall(new Request.Builder().url(createGetUrlWithParams(urlInfo)).get().build()).execute();
            body = response.body() != null ? response.body().string() : null;
            response.close();
        } catch (Exception e) {
            if (canFallBack) {
                fetch(defaultUrlInfo, null, null, handler);
            } else {
                handler.onError(e, FetcherError.NetworkError);
            }
            return;
        }
        if (!response.isSuccessful()) {
            if (canFallBack) {
                fetch(defaultUrlInfo, null, null, handler);
            } else {
                handler.onFailure(new Response(response.code(), response.message(), urlInfo.getUrl().toString()), FetcherError.NetworkError);
            }
            return;
        }
        Configuration configuration;
        try {
            configuration = gson.fromJson(body, Configuration.class);
        } catch (RuntimeException e) {
            handler.onError(e, FetcherError.CorruptedJson);
            return;
        }
        if (configuration == null) {
            handler.onError(new IllegalStateException("Empty configuration"), FetcherError.CorruptedJson);
            return;
        }
        // Every result is reported as fresh from the network because nothing is cached here,
        // whereas the SDK can also apply a stored configuration.
        handler.onFetched(configuration, false, FetcherStatus.AppliedFromNetwork);
    }
}
