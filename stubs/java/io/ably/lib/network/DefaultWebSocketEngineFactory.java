package io.ably.lib.network;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.ByteBuffer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

/**
 * Stand-in for the WebSocket engine that network-client-core looks up by this name: the served
 * engine modules need OkHttp 4, which clashes with the app's OkHttp 3.12, so the Ably client found
 * no engine at all. Written from network-client-core's interfaces, it runs each socket on the
 * served OkHttp 3 WebSocket.
 */
public class DefaultWebSocketEngineFactory implements WebSocketEngineFactory {

    @Override
    public WebSocketEngine create(WebSocketEngineConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        ProxyConfig proxy = config.getProxy();
        if (proxy != null) {
            builder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHost(), proxy.getPort())));
        }
        if (config.isTls() && config.getSslSocketFactory() != null) {
            builder.sslSocketFactory(config.getSslSocketFactory());
        }
        OkHttpClient client = builder.build();
        return new WebSocketEngine() {
            @Override
            public WebSocketClient create(String url, WebSocketListener listener) {
                return new Client(client, url, listener);
            }

            /** OkHttp answers pings itself and does not report them. */
            @Override
            public boolean isPingListenerSupported() {
                return false;
            }
        };
    }

    @Override
    public EngineType getEngineType() {
        return EngineType.DEFAULT;
    }

    static class Client extends okhttp3.WebSocketListener implements WebSocketClient {
        private final OkHttpClient client;
        private final String url;
        private final WebSocketListener listener;
        private WebSocket socket;

        Client(OkHttpClient client, String url, WebSocketListener listener) {
            this.client = client;
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void connect() {
            socket = client.newWebSocket(new Request.Builder().url(url).build(), this);
        }

        @Override
        public void close() {
            close(1000, "");
        }

        @Override
        public void close(int code, String reason) {
            if (socket != null) {
                socket.close(code, reason);
            }
        }

        @Override
        public void cancel(int code, String reason) {
            if (socket != null) {
                // The code and reason are not used, since OkHttp's cancel drops the connection at
                // once without sending a close frame.
                socket.cancel();
            }
        }

        @Override
        public void send(byte[] message) {
            if (socket == null || !socket.send(ByteString.of(message))) {
                throw new NotConnectedException(new IllegalStateException("WebSocket is not open"));
            }
        }

        @Override
        public void send(String message) {
            if (socket == null || !socket.send(message)) {
                throw new NotConnectedException(new IllegalStateException("WebSocket is not open"));
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            listener.onOpen();
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            listener.onMessage(text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            listener.onMessage(ByteBuffer.wrap(bytes.toByteArray()));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Any close from the server is answered with code 1000 and no reason, whatever code
            // and reason it sent.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            listener.onClose(code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            listener.onError(t);
        }
    }
}
