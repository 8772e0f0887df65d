/*
 * Serves a small part of the Ably realtime protocol from memory in one process, keeping every
 * token, channel and presence member under this server's lock.
 */
package stubs.realtime;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessagePacker;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Small working replacement for the Ably realtime service (the service can't be had here), written
 * from the app's callers in utils/realtime, not from the maker's server. It serves the realtime
 * protocol as the served Ably client speaks it over a WebSocket on loopback, in JSON (text frames)
 * or MessagePack (binary frames) as the client's format parameter asks: connect with a token that
 * issueToken handed out, attach and detach, publish, and presence enter, update and leave
 * (members leave when their connection closes), with heartbeats. The backend stand-in issues the
 * tokens (its ably_tokens endpoint) and publishes on channels with publish().
 */
public final class Realtime extends WebSocketServer {
    private static final long TOKEN_MILLIS = 24 * 60 * 60 * 1000L;
    private static final long IDLE_MILLIS = 15000;
    private static final int ACTION_HEARTBEAT = 0, ACTION_ACK = 1, ACTION_CONNECTED = 4,
            ACTION_CLOSE = 7, ACTION_CLOSED = 8, ACTION_ERROR = 9, ACTION_ATTACH = 10,
            ACTION_ATTACHED = 11, ACTION_DETACH = 12, ACTION_DETACHED = 13, ACTION_PRESENCE = 14,
            ACTION_MESSAGE = 15;
    private static final int PRESENCE_PRESENT = 1, PRESENCE_LEAVE = 3;

    private final Map<String, String> tokens = new HashMap<>();         // token -> client id or ""
    private final Map<String, Set<WebSocket>> attached = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> members = new HashMap<>(); // channel -> member
    private final AtomicLong serial = new AtomicLong();
    private final CountDownLatch started = new CountDownLatch(1);
    private final Timer heartbeats = new Timer("realtime-heartbeats", true);
    private volatile Exception failure;

    public Realtime(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** Listens before it returns, so a client may connect at once. */
    public void begin() throws IOException {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IOException("realtime did not start");
            if (failure != null) throw new IOException(failure);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        heartbeats.schedule(new TimerTask() {
            @Override
            public void run() {
                for (WebSocket conn : getConnections()) {
                    // Listed before onOpen gives it its client, and it may close meanwhile; an
                    // exception here would end the timer's thread uncaught.
                    if (client(conn) == null) continue;
                    try {
                        send(conn, message(ACTION_HEARTBEAT));
                    } catch (WebsocketNotConnectedException e) {
                        // closed since send checked
                    }
                }
            }
        }, IDLE_MILLIS / 3, IDLE_MILLIS / 3);
    }

    public void end() {
        heartbeats.cancel();
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A token for a client: TokenDetails as an authUrl answers them; clientId may be null. */
    public synchronized JsonObject issueToken(String clientId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, clientId == null ? "" : clientId);
        long now = System.currentTimeMillis();
        JsonObject details = new JsonObject();
        details.addProperty("token", token);
        details.addProperty("issued", now);
        details.addProperty("expires", now + TOKEN_MILLIS);
        details.addProperty("capability", "{\"*\":[\"*\"]}");
        if (clientId != null) details.addProperty("clientId", clientId);
        return details;
    }

    /** Publishes a message from the server itself to every client attached to the channel. */
    public synchronized void publish(String channel, String name, String data) {
        JsonObject m = new JsonObject();
        m.addProperty("name", name);
        m.addProperty("data", data);
        JsonArray messages = new JsonArray();
        messages.add(m);
        broadcast(channel, ACTION_MESSAGE, "messages", stamp(messages, "server", null));
    }

    // ------------------------------------------------------------------ connections

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public synchronized void onOpen(WebSocket conn, ClientHandshake handshake) {
        // Only whether this server issued the token is checked. Its expiry and capability are
        // never looked at, whereas Ably refuses an expired token. A resume or recover parameter is
        // also ignored, so each connection starts fresh where the service would restore the old
        // one.
        Map<String, String> params = query(handshake.getResourceDescriptor());
        String clientId = tokens.get(params.getOrDefault("accessToken", ""));
        conn.setAttachment(new Client("msgpack".equals(params.get("format")), clientId));
        if (clientId == null) {
            JsonObject error = message(ACTION_ERROR);
            error.add("error", error(40140, 401, "Token unknown"));
            send(conn, error);
            close(conn);
            return;
        }
        JsonObject details = new JsonObject();
        if (!clientId.isEmpty()) details.addProperty("clientId", clientId);
        details.addProperty("connectionKey", client(conn).id + "!key");
        details.addProperty("serverId", "loopback");
        details.addProperty("maxMessageSize", 65536);
        details.addProperty("maxIdleInterval", IDLE_MILLIS);
        details.addProperty("connectionStateTtl", 120000);
        JsonObject connected = message(ACTION_CONNECTED);
        connected.addProperty("connectionId", client(conn).id);
        connected.add("connectionDetails", details);
        send(conn, connected);
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Client client = client(conn);
        if (client == null) return;
        // Members of the closed connection leave at once here, whereas Ably keeps the member of an
        // abruptly dropped connection for about fifteen seconds so that a resuming client keeps
        // its place.
        for (Set<WebSocket> conns : attached.values()) conns.remove(conn);
        for (Map.Entry<String, Map<String, JsonObject>> channel : members.entrySet()) {
            JsonArray left = new JsonArray();
            channel.getValue().values().removeIf(member -> {
                boolean mine = client.id.equals(member.get("connectionId").getAsString());
                if (mine) {
                    JsonObject leave = member.deepCopy();
                    leave.addProperty("action", PRESENCE_LEAVE);
                    leave.remove("id");
                    left.add(leave);
                }
                return mine;
            });
            if (left.size() > 0) broadcast(channel.getKey(), ACTION_PRESENCE, "presence", stamp(left, client.id, null));
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        handle(conn, JsonParser.parseString(text).getAsJsonObject());
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        byte[] data = new byte[bytes.remaining()];
        bytes.get(data);
        JsonObject msg;
        try {
            msg = client(conn).binary
                    ? JsonParser.parseString(MessagePack.newDefaultUnpacker(data).unpackValue().toJson()).getAsJsonObject()
                    : JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            conn.close();
            return;
        }
        handle(conn, msg);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }

    // ------------------------------------------------------------------ protocol

    private synchronized void handle(WebSocket conn, JsonObject msg) {
        Client client = client(conn);
        String channel = msg.has("channel") ? msg.get("channel").getAsString() : null;
        switch (msg.get("action").getAsInt()) {
            case ACTION_HEARTBEAT:
                JsonObject beat = message(ACTION_HEARTBEAT);
                if (msg.has("id")) beat.add("id", msg.get("id"));
                send(conn, beat);
                break;
            case ACTION_CLOSE:
                send(conn, message(ACTION_CLOSED));
                close(conn);
                break;
            case ACTION_ATTACH:
                attached.computeIfAbsent(channel, c -> new LinkedHashSet<>()).add(conn);
                send(conn, channelMessage(ACTION_ATTACHED, channel));
                Map<String, JsonObject> present = members.getOrDefault(channel, new HashMap<>());
                if (!present.isEmpty()) {
                    JsonArray list = new JsonArray();
                    for (JsonObject member : present.values()) {
                        JsonObject copy = member.deepCopy();
                        copy.addProperty("action", PRESENCE_PRESENT);
                        list.add(copy);
                    }
                    // The current members go out as one PRESENCE message, where the service sends
                    // them as SYNC and flags the ATTACHED as having presence.
                    JsonObject sync = channelMessage(ACTION_PRESENCE, channel);
                    sync.add("presence", list);
                    send(conn, sync);
                }
                break;
            case ACTION_DETACH:
                // Detaching leaves the connection's presence entries in place, whereas detaching
                // from an Ably channel takes the client out of its presence set.
                attached.getOrDefault(channel, new LinkedHashSet<>()).remove(conn);
                send(conn, channelMessage(ACTION_DETACHED, channel));
                break;
            case ACTION_MESSAGE:
                ack(conn, msg);
                broadcast(channel, ACTION_MESSAGE, "messages", stamp(msg.getAsJsonArray("messages"), client.id, client.clientId));
                break;
            case ACTION_PRESENCE:
                ack(conn, msg);
                JsonArray changes = stamp(msg.getAsJsonArray("presence"), client.id, client.clientId);
                Map<String, JsonObject> channelMembers = members.computeIfAbsent(channel, c -> new LinkedHashMap<>());
                for (JsonElement change : changes) {
                    JsonObject p = change.getAsJsonObject();
                    String key = client.id + "/" + p.get("clientId").getAsString();
                    if (p.get("action").getAsInt() == PRESENCE_LEAVE) channelMembers.remove(key);
                    else channelMembers.put(key, p);
                }
                broadcast(channel, ACTION_PRESENCE, "presence", changes);
                break;
            default:
                break;
        }
    }

    private void ack(WebSocket conn, JsonObject msg) {
        JsonObject ack = message(ACTION_ACK);
        ack.add("msgSerial", msg.get("msgSerial"));
        ack.addProperty("count", 1);
        send(conn, ack);
    }

    /** Gives each message its id, sender and time as the service does. */
    private JsonArray stamp(JsonArray items, String connectionId, String clientId) {
        long messageSerial = serial.incrementAndGet();
        JsonArray out = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject().deepCopy();
            item.addProperty("id", connectionId + ":" + messageSerial + ":" + i);
            item.addProperty("connectionId", connectionId);
            item.addProperty("timestamp", System.currentTimeMillis());
            if (!item.has("clientId") && clientId != null && !clientId.isEmpty()) item.addProperty("clientId", clientId);
            out.add(item);
        }
        return out;
    }

    private void broadcast(String channel, int action, String field, JsonArray items) {
        JsonObject msg = channelMessage(action, channel);
        msg.add(field, items);
        // Every attached connection gets the message, the sender included, as the service does by
        // default. An echo=false connection parameter is not honoured.
        for (WebSocket conn : new ArrayList<>(attached.getOrDefault(channel, new LinkedHashSet<>()))) {
            send(conn, msg);
        }
    }

    /**
     * Closes the connection on another thread: its close takes the connection's lock, which the
     * socket's selector holds while it reports a close to onClose, which waits for this server's.
     */
    private static void close(WebSocket conn) {
        CompletableFuture.runAsync(conn::close);
    }

    private void send(WebSocket conn, JsonObject msg) {
        if (!conn.isOpen()) return;
        if (!client(conn).binary) {
            conn.send(msg.toString());
            return;
        }
        try (MessageBufferPacker packer = MessagePack.newDefaultBufferPacker()) {
            pack(packer, msg);
            conn.send(packer.toByteArray());
        } catch (IOException e) {
            close(conn);
        }
    }

    private static void pack(MessagePacker packer, JsonElement value) throws IOException {
        if (value.isJsonObject()) {
            packer.packMapHeader(value.getAsJsonObject().size());
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                packer.packString(e.getKey());
                pack(packer, e.getValue());
            }
        } else if (value.isJsonArray()) {
            packer.packArrayHeader(value.getAsJsonArray().size());
            for (JsonElement e : value.getAsJsonArray()) pack(packer, e);
        } else if (value.isJsonNull()) {
            packer.packNil();
        } else {
            JsonPrimitive p = value.getAsJsonPrimitive();
            if (p.isBoolean()) packer.packBoolean(p.getAsBoolean());
            else if (p.isString()) packer.packString(p.getAsString());
            else if (p.getAsDouble() == Math.rint(p.getAsDouble())) packer.packLong(p.getAsLong());
            else packer.packDouble(p.getAsDouble());
        }
    }

    private static JsonObject message(int action) {
        JsonObject msg = new JsonObject();
        msg.addProperty("action", action);
        msg.addProperty("timestamp", System.currentTimeMillis());
        return msg;
    }

    private static JsonObject channelMessage(int action, String channel) {
        JsonObject msg = message(action);
        msg.addProperty("channel", channel);
        return msg;
    }

    private static JsonObject error(int code, int status, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("statusCode", status);
        error.addProperty("message", text);
        return error;
    }

    private static Map<String, String> query(String resource) {
        Map<String, String> params = new HashMap<>();
        int q = resource.indexOf('?');
        if (q < 0) return params;
        for (String pair : resource.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            try {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    private static Client client(WebSocket conn) {
        return conn.getAttachment();
    }

    /** One connection: its id, its format and the client id its token names. */
    private static final class Client {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final boolean binary;
        final String clientId;

        Client(boolean binary, String clientId) {
            this.binary = binary;
            this.clientId = clientId;
        }
    }
}
