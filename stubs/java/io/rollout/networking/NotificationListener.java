/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.networking;

import io.rollout.client.Settings;
import io.rollout.logging.Logging;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Listens to the flag service's push stream, {environment}/push, a server-sent event stream of
 * "event: name" and "data: message" lines, and hands each event to its handler. The stream opens
 * with the first handler; when it ends, the listener counts as closed.
 */
public class NotificationListener {

    public interface NotificationHandler {
        void handle(String message);
    }

    private final OkHttpClient client;
    private final String url;
    private final Map<String, NotificationHandler> handlers = new ConcurrentHashMap<>();
    private volatile Call call;
    private volatile boolean closed;

    public NotificationListener(OkHttpClient client, String environment, Settings settings) {
        this.client = client;
        this.url = environment + "/push";
    }

    public void on(String event, NotificationHandler handler) {
        handlers.put(event, handler);
        if (call == null) {
            call = client.newCall(new Request.Builder().url(url).header("Accept", "text/event-stream").build());
            new Thread(this::listen, "rox-push").start();
        }
    }

    private void listen() {
        try (Response response = call.execute();
             BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().byteStream(), "UTF-8"))) {
            String event = null;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("event:")) {
                    event = line.substring(6).trim();
                } else if (line.startsWith("data:") && event != null) {
                    NotificationHandler handler = handlers.get(event);
                    if (handler != null) {
                        handler.handle(line.substring(5).trim());
                    }
                } else if (line.isEmpty()) {
                    event = null;
                }
            }
        } catch (Exception e) {
            if (!closed) {
                Logging.getLogger().warn("Push stream ended", e);
            }
        } finally {
            closed = true;
        }
    }

    public boolean isConnectionClosed() {
        return closed;
    }

    public void close() {
        closed = true;
        if (call != null) {
            call.cancel();
        }
    }
}
