package io.ably.lib.network;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

/**
 * Stand-in for the HTTP engine that network-client-core looks up by this name: the served engine
 * modules need OkHttp 4, which clashes with the app's OkHttp 3.12, so the Ably client found no
 * engine at all. Written from network-client-core's interfaces, it runs each call on the served
 * OkHttp 3.
 */
public class DefaultHttpEngineFactory implements HttpEngineFactory {

    @Override
    public HttpEngine create(HttpEngineConfig config) {
        return new Engine(config.getProxy());
    }

    @Override
    public EngineType getEngineType() {
        return EngineType.DEFAULT;
    }

    static class Engine implements HttpEngine {
        private final ProxyConfig proxy;
        private final OkHttpClient client;

        Engine(ProxyConfig proxy) {
            this.proxy = proxy;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (proxy != null) {
                // Only the proxy's host and port reach OkHttp; no proxy authentication is set up
                // here.
                builder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHost(), proxy.getPort())));
            }
            this.client = builder.build();
        }

        @Override
        public HttpCall call(HttpRequest request) {
            Request.Builder builder = new Request.Builder().url(request.getUrl());
            for (Map.Entry<String, List<String>> header : request.getHeaders().entrySet()) {
                for (String value : header.getValue()) {
                    builder.addHeader(header.getKey(), value);
                }
            }
            HttpBody body = request.getBody();
            RequestBody requestBody = null;
            if (body != null && HttpMethod.permitsRequestBody(request.getMethod())) {
                requestBody = RequestBody.create(body.getContentType() == null ? null : MediaType.parse(body.getContentType()), body.getContent());
            } else if (HttpMethod.requiresRequestBody(request.getMethod())) {
                requestBody = RequestBody.create(null, new byte[0]);
            }
            builder.method(request.getMethod(), requestBody);
            OkHttpClient timed = client.newBuilder()
                    .connectTimeout(request.getHttpOpenTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(request.getHttpReadTimeout(), TimeUnit.MILLISECONDS)
                    .build();
            Call call = timed.newCall(builder.build());
            return new HttpCall() {
                @Override
                public HttpResponse execute() {
                    try (Response response = call.execute()) {
                        ResponseBody responseBody = response.body();
                        HttpBody content = null;
                        if (responseBody != null) {
                            MediaType type = responseBody.contentType();
                            content = new HttpBody(type == null ? null : type.toString(), responseBody.bytes());
                        }
                        return HttpResponse.builder()
                                .code(response.code())
                                .message(response.message())
                                .headers(response.headers().toMultimap())
                                .body(content)
                                .build();
                    } catch (IOException e) {
                        throw new FailedConnectionException(e);
                    }
                }

                @Override
                public void cancel() {
                    call.cancel();
                }
            };
        }

        @Override
        public boolean isUsingProxy() {
            return proxy != null;
        }
    }
}
