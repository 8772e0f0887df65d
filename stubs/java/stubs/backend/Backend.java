/*
 * Serves the app's REST calls from the maps below. serve turns each exchange into a Req (query,
 * flattened JSON, form or multipart fields and files). Under this object's lock, dispatch takes
 * the first route in registration order whose method and path segments match, then authorize
 * settles the caller's community and user. The handler's result sets the answer: null gives 204,
 * Created gives 201, bytes and text go out as they are, anything else as JSON; a Failure becomes
 * the errors object and any other runtime error a 500. Stored objects hold only their own fields,
 * while the views copy them and add counts, the author and the caller's follow, like or
 * subscription, worked out afresh on each request.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubs.realtime.Realtime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * A stand-in for the app's backend, the REST server that config_base_url names
 * (http://127.0.0.1:8484/, the api/v1/... paths of network/apis). It is a small replacement
 * written from the app's callers, not a copy of the real server. It keeps all it is sent in memory
 * and answers from it: client and user tokens (OAuth-style grants, refresh, push and short-lived
 * tokens), the community with its settings and policies, precommunities and preusers (sign-up),
 * users, provider accounts, posts with comments, likes, flags and subscriptions, hashtags, follows
 * and blocks, notification counts, direct conversations and their chat messages, groups with
 * their members, join requests, follows and chats (addGroup seeds one), and the activity built
 * from these (likes, comments, replies, mentions, follows), feed banners, abilities, live streams
 * (a live post's ingest and playback, ended by its author), billing (a community whose members pay
 * asks each unpaid member to; only setPaid pays), the app's analytics batches and the feature-flag
 * configuration (setFlag). Bad input is answered as {"errors": {"field":
 * ["message"]}}, the shape ResponseError reads. It starts with one root community whose client
 * authorization is config_authorization ("local:local"), and no users.
 *
 * new Backend().start(0) serves on a free loopback port (port() tells it); main serves on
 * 127.0.0.1:8484. Each start also starts the realtime replacement (stubs.realtime.Realtime) one
 * port above, where config_realtime_port points the app; api/v1/ably_tokens hands out its tokens
 * and each new chat message is published there on the chat's channel.
 */
public final class Backend {
    static final String ROOT_CLIENT = "local:local";
    private static final int PAGE = 20;
    /** Access tokens last two hours; a refresh token trades an old one for a new pair. */
    private static final long TOKEN_SECONDS = 2 * 60 * 60;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    /** The realtime replacement, one port above this one (config_realtime_port names 8485). */
    private Realtime realtime;

    // The in-memory store. Ids are numbers from one counter, newest highest.
    private long lastId;
    private final Map<String, JsonObject> communities = new LinkedHashMap<>();
    private final Map<String, JsonObject> settings = new HashMap<>();   // community id -> settings
    private final Map<String, JsonObject> documents = new HashMap<>();  // "community id/kind" -> doc
    private final Map<String, String> clients = new HashMap<>();        // "id:secret" -> community id
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> preusers = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();      // user id -> password
    private final Map<String, String> acceptedTerms = new HashMap<>();  // user id -> terms id
    private final Map<String, JsonObject> pushTokens = new HashMap<>();
    private final Map<String, JsonObject> posts = new LinkedHashMap<>();
    private final Map<String, String> idempotency = new HashMap<>();    // key -> post id
    private final Map<String, JsonObject> likes = new LinkedHashMap<>();
    private final Map<String, JsonObject> flags = new LinkedHashMap<>();
    private final Map<String, JsonObject> follows = new LinkedHashMap<>();
    private final Map<String, JsonObject> blocks = new LinkedHashMap<>();
    private final Set<String> subscriptions = new HashSet<>();          // "user id/kind/id"
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Storage storage = new Storage();
    private final Gifs gifs = new Gifs();
    private final Map<String, String> seen = new HashMap<>();           // "user id/type" -> time
    private final Set<String> readGroups = new HashSet<>();             // "user id/group id"
    private final Set<String> hiddenGroups = new HashSet<>();           // "user id/group id"
    private final Map<String, JsonObject> precommunities = new LinkedHashMap<>();
    private final Map<String, JsonObject> chats = new LinkedHashMap<>();
    private final Map<String, JsonObject> chatUsers = new LinkedHashMap<>();    // member of a chat
    private final Map<String, JsonObject> messages = new LinkedHashMap<>();
    private final Map<String, JsonObject> groups = new LinkedHashMap<>();
    private final Map<String, JsonObject> groupUsers = new LinkedHashMap<>();   // join request or member
    private final Map<String, JsonObject> groupFollows = new LinkedHashMap<>();
    private final Map<String, JsonObject> feedBanners = new LinkedHashMap<>();
    private final Map<String, JsonObject> customers = new HashMap<>();          // user id -> billing customer
    private final Set<String> paidMembers = new HashSet<>();                    // only setPaid adds one
    private final List<JsonObject> analyticsBatches = new ArrayList<>();
    private final Map<String, JsonObject> experiments = new LinkedHashMap<>();  // flag name -> experiment

    public Backend() {
        JsonObject root = newCommunity("Community", "community", "");
        clients.put(ROOT_CLIENT, root.get("id").getAsString());
        routes();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend();
        backend.start(8484);
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.port() + "/");
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        realtime = new Realtime(port == 0 ? 0 : port + 1);
        realtime.begin();
    }

    /**
     * Not synchronized: the server's stop waits for the request in hand, which may be waiting for
     * this object's lock in serve.
     */
    public void stop() {
        HttpServer stopping;
        synchronized (this) {
            stopping = server;
            server = null;
        }
        if (stopping != null) {
            stopping.stop(0);
            realtime.end();
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        // Tokens
        route("POST", "api/v1/oauth/token", this::token);
        route("POST", "api/v1/push_tokens", r -> {
            JsonObject t = obj("id", nextId(), "token", r.param("push_token[token]"),
                    "device_id", r.param("push_token[device_id]"), "user_id", me(r).get("id"));
            pushTokens.put(t.get("token").getAsString(), t);
            return t;
        });
        route("DELETE", "api/v1/push_tokens/{token}", r -> found(pushTokens.remove(r.path("token"))));
        route("POST", "api/v1/short_lived_tokens", r -> {
            String userId = id(me(r));
            Token t = new Token(r.communityId, userId, "slt-" + UUID.randomUUID(), null);
            tokens.put(t.access, t);
            return obj("token", t.access);
        });

        // Community and client settings
        route("GET", "api/v1/community", r -> {
            JsonObject c = communities.get(r.communityId).deepCopy();
            c.addProperty("has_group", groups.values().stream().anyMatch(g -> str(g, "community_id").equals(r.communityId)));
            c.addProperty("help_center_url", page(c, "help"));
            JsonObject routes = c.getAsJsonObject("routes");
            for (String name : new String[]{"download", "invite", "control_center", "control_center_members_invite"}) {
                if (!routes.has(name + "_url")) routes.addProperty(name + "_url", page(c, name));
            }
            return c;
        });
        route("GET", "pages/{slug}/{page}", r -> {
            JsonObject c = found(first(communities.values(), x -> str(x, "slug").equals(r.path("slug"))));
            return r.path("page").replace('_', ' ') + " of " + str(c, "name")
                    + (r.has("inviter") ? ", from @" + r.param("inviter") : "")
                    + (r.has("group") ? ", to the group " + r.param("group") : "") + ".";
        });
        route("GET", "api/v1/community/settings", r -> settings.get(r.communityId));
        route("GET", "api/v1/community/{slug}/application", r -> {
            JsonObject c = first(communities.values(), x -> str(x, "slug").equalsIgnoreCase(r.path("slug")));
            for (Map.Entry<String, String> e : clients.entrySet()) {
                if (c != null && e.getValue().equals(id(c))) {
                    return obj("id", id(c), "authorization", "Basic " + Base64.getEncoder()
                            .encodeToString(e.getKey().getBytes(StandardCharsets.UTF_8)));
                }
            }
            throw new Failure(404, "slug", "not found");
        });
        route("GET", "api/v1/client/terms_of_service", r -> documents.get(r.communityId + "/terms_of_service"));
        route("GET", "api/v1/client/privacy_policy", r -> documents.get(r.communityId + "/privacy_policy"));
        route("GET", "api/v1/client/data_policy", r -> documents.get(r.communityId + "/data_policy"));
        route("POST", "api/v1/client/terms_of_service/{id}/acceptance", r -> {
            String userId = id(me(r));
            if (!Boolean.parseBoolean(r.param("accepted"))) {
                acceptedTerms.remove(userId);
            } else if (documents.get(r.communityId + "/terms_of_service") == null
                    || !r.path("id").equals(id(documents.get(r.communityId + "/terms_of_service")))) {
                throw new Failure(404, "id", "not found");
            } else {
                acceptedTerms.put(userId, r.path("id"));
            }
            return obj("id", nextId());
        });

        // Preusers: sign-up data kept until it is migrated into a user
        route("GET", "api/v1/preusers/username_available", r ->
                obj("available", free(r.communityId, "username", r.param("username"), null)));
        route("GET", "api/v1/preusers/email_available", r ->
                obj("available", free(r.communityId, "email", r.param("email"), null)));
        route("GET", "api/v1/preusers/confirm", r -> {
            JsonObject p = found(first(preusers.values(), x -> !r.param("confirmation_token").isEmpty()
                    && str(x, "confirmation_token").equals(r.param("confirmation_token"))));
            p.addProperty("confirmed_at", now());
            // The sign-up screen waits for this on the preuser's channel.
            realtime.publish("communities:" + str(p, "community_id") + ":preusers:" + id(p), "update",
                    gson.toJson(publicPreuser(p)));
            return "Your email address is confirmed.";
        });
        // A device's unfinished sign-up is taken up again (200, an old session); else one is made (201),
        // as the social sign-ups below always are.
        route("POST", "api/v1/preusers", r -> {
            JsonObject old = first(preusers.values(), x -> !r.param("preuser[device_id]").isEmpty()
                    && str(x, "device_id").equals(r.param("preuser[device_id]")));
            return old != null ? savePreuser(r, old) : new Created(savePreuser(r, new JsonObject()));
        });
        route("POST", "api/v1/preusers/facebook", r -> {
            JsonObject p = new JsonObject();
            p.add("provider_account", obj("provider", "facebook", "provider_uid", r.param("facebook[provider_id]"),
                    "token", first(r.param("access_token"), r.param("facebook[auth_token]")), "secret", ""));
            return new Created(savePreuser(r, p));
        });
        route("POST", "api/v1/preusers/twitter", r -> {
            JsonObject p = new JsonObject();
            p.add("provider_account", obj("provider", "twitter", "provider_uid", r.param("twitter[provider_id]"),
                    "token", r.param("twitter[auth_token]"), "secret", r.param("twitter[auth_token_secret]")));
            return new Created(savePreuser(r, p));
        });
        route("PUT", "api/v1/preusers/{id}/custom_fields", r -> {
            JsonObject p = preuser(r);
            // The form's custom_fields_version comes as the slug, as a member's comes to updateMe.
            if (!r.param("slug").isEmpty() && !r.param("slug").equals(str(communities.get(r.communityId), "custom_fields_version"))) {
                throw new Failure(412, "custom_fields_version", "is outdated");
            }
            JsonObject fields = p.has("custom_fields") ? p.getAsJsonObject("custom_fields") : new JsonObject();
            for (Map.Entry<String, String> e : r.form.entrySet()) {
                // Each answer comes as preuser[store key], a list's as preuser[store key][n].
                if (!e.getKey().startsWith("preuser[") || e.getKey().equals("preuser[device_id]")) continue;
                String key = e.getKey().replaceAll("^preuser\\[([^\\]]*)].*", "$1");
                String before = str(fields, key);
                fields.addProperty(key, !e.getKey().matches(".*]\\[\\d+]") || before.isEmpty() ? e.getValue() : before + "," + e.getValue());
            }
            p.add("custom_fields", fields);
            return publicPreuser(p);
        });
        route("POST", "api/v1/preusers/{id}/resend_email", r -> {
            preuser(r).addProperty("confirmation_sent_at", now());
            return null;
        });
        route("GET", "api/v1/preusers/{id}", r -> preuser(r));
        route("PUT", "api/v1/preusers/{id}", r -> savePreuser(r, preuser(r)));
        route("DELETE", "api/v1/preusers/{id}", r -> publicPreuser(preusers.remove(id(preuser(r)))));
        route("POST", "api/v1/preusers/{id}/migrate", this::migrate);

        // Users
        route("GET", "api/v1/users/me", r -> userView(me(r), r));
        route("PUT", "api/v1/users/me", this::updateMe);
        route("POST", "api/v1/users/me/export", r -> gson.toJson(userView(me(r), r)));
        route("GET", "api/v1/users/me/custom_fields/validate", r -> {
            JsonObject me = me(r), missing = new JsonObject();
            // A field is required when its validations allow no blank; the answers go by store key.
            for (JsonElement f : communities.get(r.communityId).getAsJsonArray("custom_fields")) {
                String key = str(f.getAsJsonObject(), "store_key");
                JsonElement blank = f.getAsJsonObject().getAsJsonObject("validations").get("blank");
                if (blank != null && blank.getAsJsonObject().has("allow") && !blank.getAsJsonObject().get("allow").getAsBoolean()
                        && str(me.getAsJsonObject("custom_fields"), key).isEmpty()) {
                    missing.add(key, arr("can't be blank"));
                }
            }
            return missing;
        });
        route("POST", "api/v1/users/password", r -> {
            if (r.param("email").isEmpty()) throw new Failure(422, "email", "can't be blank");
            return new JsonObject();
        });
        route("GET", "api/v1/users", r -> {
            String q = r.param("q").toLowerCase(Locale.US), type = r.param("type");
            return page(r, users(r, u -> (str(u, "username") + " " + str(u, "name")).toLowerCase(Locale.US).contains(q)
                    && (!type.equals("verified") || u.get("verified").getAsBoolean())
                    && (!type.equals("follower") || r.userId != null && followOf(id(u), r.userId) != null)), this::userView);
        });
        route("GET", "api/v1/users/featured", r -> page(r, users(r, u -> u.get("featured").getAsBoolean()), this::userView));
        route("GET", "api/v1/users/verified", r -> page(r, users(r, u -> u.get("verified").getAsBoolean()), this::userView));
        route("GET", "api/v1/users/trending", r -> page(r, ranked(users(r, u -> true), u -> countFollowers(id(u))), this::userView));
        route("GET", "api/v1/users/all_time", r -> page(r, ranked(users(r, u -> true), u -> countPosts(id(u))), this::userView));
        route("GET", "api/v1/users/{id}", r -> userView(user(r, r.path("id")), r));
        route("GET", "api/v1/users/{id}/presence", r -> {
            String userId = id(user(r, r.path("id")));
            return obj("present", tokens.values().stream().anyMatch(t -> userId.equals(t.userId)
                    && t.expiresAt >= Instant.now().getEpochSecond()));
        });
        route("POST", "api/v1/users/{id}/subscription", r -> {
            subscriptions.add(id(me(r)) + "/users/" + id(user(r, r.path("id"))));
            return null;
        });
        route("DELETE", "api/v1/users/{id}/subscription", r -> {
            subscriptions.remove(id(me(r)) + "/users/" + id(user(r, r.path("id"))));
            return null;
        });

        // Follows and blocks
        route("GET", "api/v1/users/{id}/follows", r -> followView(found(followOf(id(me(r)), id(user(r, r.path("id"))))), r));
        route("GET", "api/v1/users/{id}/followers", r -> {
            String userId = id(user(r, r.path("id")));
            return page(r, select(follows, f -> str(f, "followable_id").equals(userId)), this::followView);
        });
        route("GET", "api/v1/users/{id}/following", r -> {
            String userId = id(user(r, r.path("id")));
            return page(r, select(follows, f -> str(f, "follower_id").equals(userId)), this::followView);
        });
        route("POST", "api/v1/users/{id}/follows", r -> {
            String me = id(me(r)), other = id(user(r, r.path("id")));
            if (me.equals(other)) throw new Failure(422, "followable", "can't be yourself");
            if (blockOf(other, me) != null) throw new Failure(403, "followable", "has blocked you");
            JsonObject f = followOf(me, other);
            if (f == null) {
                f = obj("id", nextId(), "follower_id", me, "followable_id", other, "blocked", false,
                        "created_at", now());
                follows.put(id(f), f);
            }
            return f;
        });
        route("DELETE", "api/v1/users/{id}/follows/{follow_id}", r -> {
            JsonObject f = found(follows.get(r.path("follow_id")));
            if (!str(f, "follower_id").equals(id(me(r)))) throw new Failure(403, "error", "not allowed");
            return follows.remove(id(f));
        });
        route("POST", "api/v1/users/{id}/blocks", r -> {
            String me = id(me(r)), other = id(user(r, r.path("id")));
            if (me.equals(other)) throw new Failure(422, "followable", "can't be yourself");
            JsonObject b = blockOf(me, other);
            if (b == null) {
                // A block is the blocked user's follow of the blocker, marked blocked: its
                // follower is the one the blocks list shows.
                b = obj("id", nextId(), "follower_id", other, "followable_id", me, "blocked", true,
                        "created_at", now());
                blocks.put(id(b), b);
                follows.values().removeIf(f -> pair(f, me, other) || pair(f, other, me));
            }
            return b;
        });
        route("DELETE", "api/v1/blocks/{id}", r -> {
            JsonObject b = found(blocks.get(r.path("id")));
            if (!str(b, "followable_id").equals(id(me(r)))) throw new Failure(403, "error", "not allowed");
            return blocks.remove(id(b));
        });
        route("GET", "api/v1/blocks", r -> {
            String me = id(me(r));
            return page(r, select(blocks, b -> str(b, "followable_id").equals(me)), this::followView);
        });

        // Posts, comments (posts with a parent), likes, flags, subscriptions
        route("POST", "api/v1/posts", this::createPost);
        route("GET", "api/v1/posts", r -> {
            String parent = r.param("parent_id"), user = r.param("user_id"), tag = r.param("hashtag_id");
            List<JsonObject> list = posts(r, p -> str(p, "parent_id").equals(parent)
                    && (user.isEmpty() || str(p, "user_id").equals(user))
                    && (tag.isEmpty() || hashtags(p).contains(tag.toLowerCase(Locale.US)))
                    && (!r.param("filter").equals("verified") || author(p).get("verified").getAsBoolean()));
            return page(r, list, this::postView);
        });
        route("GET", "api/v1/posts/featured", r -> page(r, posts(r, p -> topLevel(p) && p.get("featured").getAsBoolean()), this::postView));
        route("GET", "api/v1/posts/new", r -> page(r, posts(r, this::topLevel), this::postView));
        route("GET", "api/v1/posts/all_time", r -> page(r, ranked(posts(r, this::topLevel), p -> countLikes(id(p))), this::postView));
        route("GET", "api/v1/posts/trending", r -> page(r, ranked(posts(r, this::topLevel), p -> countLikes(id(p)) + countChildren(id(p))), this::postView));
        route("GET", "api/v1/posts/verified", r -> page(r, posts(r, p -> topLevel(p) && author(p).get("verified").getAsBoolean()), this::postView));
        route("GET", "api/v1/groups/{groupId}/posts", r -> page(r, posts(r, p -> topLevel(p)
                && r.path("groupId").equals(str(p, "group_id"))), this::postView));
        route("GET", "api/v1/posts/{id}", r -> postView(post(r), r));
        route("PUT", "api/v1/posts/{id}", r -> {
            JsonObject p = ownPost(r);
            if (r.has("post[title]")) p.addProperty("title", r.param("post[title]"));
            if (r.has("post[body]")) p.addProperty("body", r.param("post[body]"));
            if (r.has("post[featured]")) p.addProperty("featured", Boolean.parseBoolean(r.param("post[featured]")));
            return postView(p, r);
        });
        route("DELETE", "api/v1/posts/{id}", r -> {
            JsonObject p = ownPost(r);
            JsonObject view = postView(p, r);
            posts.values().removeIf(x -> x == p || (" " + str(x, "ancestry").replace('/', ' ') + " ").contains(" " + id(p) + " "));
            return view;
        });
        route("GET", "api/v1/posts/{post_id}/likes", r -> {
            String postId = id(post(r));
            return page(r, select(likes, l -> str(l, "post_id").equals(postId)), this::likeView);
        });
        route("POST", "api/v1/posts/{post_id}/likes", r -> {
            String me = id(me(r)), postId = id(post(r));
            JsonObject like = first(likes.values(), l -> pair(l, me, postId));
            if (like == null) {
                like = obj("id", nextId(), "user_id", me, "post_id", postId, "created_at", now());
                likes.put(id(like), like);
            }
            return likeView(like, r);
        });
        route("DELETE", "api/v1/posts/{post_id}/likes", r -> {
            String me = id(me(r)), postId = id(post(r));
            JsonObject like = found(first(likes.values(), l -> pair(l, me, postId)));
            likes.remove(id(like));
            return likeView(like, r);
        });
        route("POST", "api/v1/posts/{post_id}/flags", r -> {
            String me = id(me(r)), postId = id(post(r));
            JsonObject flag = first(flags.values(), f -> pair(f, me, postId));
            if (flag == null) {
                flag = obj("id", nextId(), "user_id", me, "post_id", postId);
                flags.put(id(flag), flag);
            }
            return flag;
        });
        route("POST", "api/v1/posts/{postId}/subscribe", r -> {
            subscriptions.add(id(me(r)) + "/posts/" + id(post(r)));
            return obj("id", id(post(r)));
        });
        route("DELETE", "api/v1/posts/{postId}/unsubscribe", r -> {
            subscriptions.remove(id(me(r)) + "/posts/" + id(post(r)));
            return obj("id", id(post(r)));
        });

        // Accounts of other sign-in providers, kept on the user
        route("POST", "api/v1/provider_accounts", r -> {
            JsonObject me = me(r);
            for (String field : new String[]{"provider", "provider_uid", "token"}) {
                if (r.param("provider_account[" + field + "]").isEmpty()) throw new Failure(422, field, "can't be blank");
            }
            JsonObject a = obj("id", nextId(), "provider", r.param("provider_account[provider]"),
                    "provider_uid", r.param("provider_account[provider_uid]"),
                    "token", r.param("provider_account[token]"), "secret", r.param("provider_account[secret]"));
            me.getAsJsonArray("provider_accounts").add(a);
            return a;
        });
        route("PUT", "api/v1/provider_accounts/{id}", r -> {
            JsonObject a = found(providerAccount(me(r), x -> id(x).equals(r.path("id"))));
            a.addProperty("secret", r.param("provider_account[secret]"));
            return a;
        });
        route("DELETE", "api/v1/provider_accounts/{id}", r -> {
            JsonObject a = found(providerAccount(me(r), x -> id(x).equals(r.path("id"))));
            me(r).getAsJsonArray("provider_accounts").remove(a);
            return a;
        });

        // Unseen counts: activity on the user's posts and follows since the last reset
        route("GET", "api/v1/notification_counts", r -> counts(me(r)));
        route("DELETE", "api/v1/notification_counts/{type}", r -> {
            String type = r.path("type").equals("chats") ? "chats" : "activities";
            seen.put(id(me(r)) + "/" + type, now());
            return counts(me(r));
        });

        // Hashtags, as they stand in the bodies and titles of posts
        route("GET", "api/v1/hashtags", r -> {
            String q = r.param("q").toLowerCase(Locale.US).replace("#", "");
            return page(r, tags(r, tag -> tag.contains(q), p -> 1), this::plain);
        });
        route("GET", "api/v1/hashtags/featured", r -> page(r, tags(r, tag -> !posts(r, p -> p.get("featured").getAsBoolean()
                && hashtags(p).contains(tag)).isEmpty(), p -> 1), this::plain));
        route("GET", "api/v1/hashtags/trending", r -> page(r, tags(r, tag -> true, p -> countLikes(id(p)) + countChildren(id(p)) + 1), this::plain));
        route("GET", "api/v1/hashtags/new", r -> page(r, tags(r, tag -> true, p -> Long.parseLong(id(p))), this::plain));
        route("GET", "api/v1/hashtags/all_time", r -> page(r, tags(r, tag -> true, p -> 1), this::plain));
        route("GET", "api/v1/hashtags/{name}", r -> {
            String name = r.path("name").toLowerCase(Locale.US);
            return found(first(tags(r, tag -> tag.equals(name), p -> 1), t -> true));
        });

        // Precommunities: a community being set up during sign-up, made real on migration
        route("GET", "api/v1/precommunities/slug_available", r -> obj("available", slugFree(r.param("slug"), null)));
        route("POST", "api/v1/ably_tokens", r -> {
            if (!r.header("Authorization").startsWith("Bearer ")) throw new Failure(401, "error", "The access token is invalid");
            return realtime.issueToken(r.userId);
        });
        route("POST", "api/v1/precommunities", r -> savePrecommunity(r, new JsonObject()));
        route("GET", "api/v1/precommunities/{identifier}", r -> precommunity(r.path("identifier")));
        route("PUT", "api/v1/precommunities/{identifier}", r -> savePrecommunity(r, precommunity(r.path("identifier"))));

        // Direct conversations (a chat and one chat user per member) and chat messages
        route("POST", "api/v1/direct_messages", r -> {
            String me = id(me(r));
            Set<String> members = new HashSet<>();
            members.add(me);
            for (int i = 0; r.has("user_ids[" + i + "]"); i++) members.add(id(user(r, r.param("user_ids[" + i + "]"))));
            if (members.size() < 2) throw new Failure(422, "user_ids", "can't be blank");
            for (String other : members) {
                if (blockOf(other, me) != null || blockOf(me, other) != null) throw new Failure(403, "user_ids", "is blocked");
            }
            JsonObject chat = first(chats.values(), c -> members.equals(chatMembers(id(c))));
            if (chat == null) {
                chat = obj("id", nextId());
                chat.addProperty("channel_name", "chats-" + id(chat));
                chats.put(id(chat), chat);
                for (String member : members) {
                    JsonObject cu = obj("id", nextId(), "chat_id", id(chat), "user_id", member,
                            "unread_count", 0, "archived", false);
                    cu.add("settings", obj("messaging", true, "notifications", true));
                    chatUsers.put(id(cu), cu);
                }
            }
            JsonObject mine = chatUser(id(chat), me);
            mine.addProperty("archived", false);
            return chatUserView(mine, r);
        });
        route("GET", "api/v1/direct_messages", r -> {
            String me = id(me(r));
            List<JsonObject> mine = ranked(select(chatUsers, cu -> str(cu, "user_id").equals(me)
                    && !cu.get("archived").getAsBoolean()), cu -> lastMessage(str(cu, "chat_id")));
            return page(r, mine, this::chatUserView);
        });
        route("GET", "api/v1/direct_messages/{id}", r -> chatUserView(myChatUser(r), r));
        route("PUT", "api/v1/direct_messages/{id}", r -> {
            JsonObject cu = myChatUser(r);
            if (r.has("chat[unread_count]")) cu.addProperty("unread_count", Integer.parseInt(r.param("chat[unread_count]")));
            for (Map.Entry<String, String> e : r.form.entrySet()) {
                if (e.getKey().startsWith("chat[settings][")) {
                    cu.getAsJsonObject("settings").addProperty(inner(e.getKey(), "chat[settings]"), Boolean.parseBoolean(e.getValue()));
                }
            }
            return chatUserView(cu, r);
        });
        route("DELETE", "api/v1/direct_messages/{id}", r -> {
            JsonObject cu = myChatUser(r);
            cu.addProperty("archived", true);
            return chatUserView(cu, r);
        });
        route("GET", "api/v1/chats/{chat_id}/chat_messages", r -> {
            String chatId = id(chat(r));
            return page(r, select(messages, m -> str(m, "chat_id").equals(chatId)), this::messageView);
        });
        route("POST", "api/v1/chats/{chat_id}/chat_messages", r -> {
            JsonObject chat = chat(r);
            String key = r.header("Idempotency-Key");
            JsonObject sent = key.isEmpty() ? null : first(messages.values(), m -> key.equals(str(m, "idempotency_key")));
            if (sent != null) return messageView(sent, r);
            String body = r.param("chat_message[body]").trim(), url = r.param("chat_message[direct_upload_url]");
            if (body.isEmpty() && url.isEmpty()) throw new Failure(422, "body", "can't be blank");
            JsonObject other = first(chatUsers.values(), cu -> str(cu, "chat_id").equals(id(chat))
                    && !str(cu, "user_id").equals(r.userId) && !cu.getAsJsonObject("settings").get("messaging").getAsBoolean());
            if (other != null) throw new Failure(403, "error", "This member does not take messages");
            return published(chat, messageView(addMessage(chat, r.userId, body, url, url.isEmpty() ? "text" : "image", key), r));
        });
        route("POST", "api/v1/chats/{chat_id}/chat_messages/introduction", r -> {
            JsonObject me = me(r);
            JsonObject chat = chat(r);
            return published(chat, messageView(addMessage(chat, id(me), str(me, "biography"), "", "introduction", ""), r));
        });
        route("POST", "api/v1/chats/{chat_id}/chat_messages/{chat_message_id}/report", r -> {
            String chatId = id(chat(r));
            JsonObject m = found(first(messages.values(), x -> id(x).equals(r.path("chat_message_id")) && str(x, "chat_id").equals(chatId)));
            m.add("reported_by", arr(r.userId));
            return messageView(m, r);
        });

        // Groups: memberships (join requests, approved at once for open groups), follows, chats
        route("GET", "api/v1/groups", r -> {
            String q = r.param("q").toLowerCase(Locale.US);
            return page(r, select(groups, g -> str(g, "community_id").equals(r.communityId)
                    && str(g, "name").toLowerCase(Locale.US).contains(q)), this::groupView);
        });
        route("GET", "api/v1/groups/{groupId}", r -> groupView(group(r), r));
        route("POST", "api/v1/groups/{groupId}/subscriptions", r -> {
            subscriptions.add(id(me(r)) + "/groups/" + id(group(r)));
            return null;
        });
        route("DELETE", "api/v1/groups/{groupId}/subscriptions", r -> {
            subscriptions.remove(id(me(r)) + "/groups/" + id(group(r)));
            return null;
        });
        route("POST", "api/v1/groups/{groupId}/join", r -> {
            JsonObject g = group(r), gu = groupUser(id(g), id(me(r)));
            if (str(g, "group_type").equals("restricted")) throw new Failure(403, "error", "This group takes no members");
            if (gu == null) {
                gu = obj("id", nextId(), "group_id", id(g), "user_id", r.userId, "bio", r.param("name"),
                        "application", r.param("referral"), "visible", true, "created_at", now(),
                        "state", str(g, "group_type").equals("open") ? "approved" : "pending");
                groupUsers.put(id(gu), gu);
            }
            return obj("id", id(gu), "user_id", r.userId, "state", str(gu, "state"));
        });
        route("DELETE", "api/v1/groups/{groupId}/leave", r -> groupUserView(found(groupUsers.remove(id(myGroupUser(r)))), r));
        route("POST", "api/v1/groups/{groupId}/follows", r -> {
            String me = id(me(r)), groupId = id(group(r));
            JsonObject f = first(groupFollows.values(), x -> pair(x, me, groupId));
            if (f == null) {
                f = obj("id", nextId(), "follower_id", me, "followable_id", groupId, "blocked", false, "created_at", now());
                groupFollows.put(id(f), f);
            }
            return f;
        });
        route("DELETE", "api/v1/groups/{groupId}/follows", r -> {
            String me = id(me(r)), groupId = id(group(r));
            JsonObject f = found(first(groupFollows.values(), x -> pair(x, me, groupId)
                    && (r.param("id").isEmpty() || id(x).equals(r.param("id")))));
            return groupFollows.remove(id(f));
        });
        route("GET", "api/v1/group_users", r -> {
            String me = id(me(r));
            return page(r, select(groupUsers, gu -> str(gu, "user_id").equals(me) && approved(gu)), this::groupUserView);
        });
        route("GET", "api/v1/groups/{groupId}/users", r -> {
            JsonObject g = group(r);
            String q = r.param("q").toLowerCase(Locale.US);
            if (!member(id(g), r.userId) && !open(g)) throw new Failure(403, "error", "Only members see the members");
            return page(r, select(groupUsers, gu -> str(gu, "group_id").equals(id(g)) && approved(gu)
                    && (gu.get("visible").getAsBoolean() || str(gu, "user_id").equals(r.userId))
                    && (str(users.get(str(gu, "user_id")), "username") + " " + str(users.get(str(gu, "user_id")), "name"))
                    .toLowerCase(Locale.US).contains(q)
                    && (!r.param("verified").equals("true") || users.get(str(gu, "user_id")).get("verified").getAsBoolean())),
                    this::groupUserView);
        });
        route("GET", "api/v1/users/{user_id}/groups", r -> {
            String userId = id(user(r, r.path("user_id")));
            boolean all = r.param("filter").equals("all");
            return page(r, select(groups, g -> {
                JsonObject gu = groupUser(id(g), userId);
                return gu != null && approved(gu) && (all || gu.get("visible").getAsBoolean());
            }), this::groupView);
        });
        route("GET", "api/v1/groups/{groupId}/chat", r -> {
            JsonObject g = group(r);
            if (!member(id(g), r.userId)) throw new Failure(403, "error", "Only members see the chat");
            JsonObject chat = chats.computeIfAbsent(str(g, "chat_id"), k -> obj("id", k, "channel_name", "groups-" + id(g), "group_id", id(g))).deepCopy();
            JsonArray members = new JsonArray();
            for (JsonObject gu : select(groupUsers, gu -> str(gu, "group_id").equals(id(g)) && approved(gu))) {
                members.add(userView(users.get(str(gu, "user_id")), r));
            }
            chat.add("users", members);
            return chat;
        });
        route("GET", "api/v1/groups/{groupId}/users/me", r -> groupUserView(myGroupUser(r), r));
        route("PUT", "api/v1/groups/{groupId}/users/me", r -> {
            JsonObject gu = myGroupUser(r);
            if (r.has("group_user[bio]")) gu.addProperty("bio", r.param("group_user[bio]").trim());
            if (r.has("group_user[visible]")) gu.addProperty("visible", Boolean.parseBoolean(r.param("group_user[visible]")));
            return groupUserView(gu, r);
        });

        // Activity: what others did to the caller's posts and profile, grouped, newest first;
        // group_id pages on from a group. A group's id is its newest activity's, so news reopens it.
        route("GET", "api/v1/activities", r -> {
            String before = r.param("group_id");
            return page(r, activityGroups(r).stream().filter(g -> !g.get("hidden").getAsBoolean()
                    && (before.isEmpty() || Long.parseLong(id(g)) < Long.parseLong(before))).collect(Collectors.toList()), this::plain);
        });
        route("GET", "api/v1/activities/{id}", r -> found(first(activityGroups(r), g -> id(g).equals(r.path("id")))));
        route("POST", "api/v1/activities/batch_action", r -> {
            String me = id(me(r));
            Set<String> named = new HashSet<>();
            for (String kind : new String[]{"read_ids", "delete_ids", "unread_ids"}) {
                for (int i = 0; r.has(kind + "[" + i + "]"); i++) {
                    String key = me + "/" + r.param(kind + "[" + i + "]");
                    named.add(r.param(kind + "[" + i + "]"));
                    if (kind.equals("delete_ids")) hiddenGroups.add(key);
                    else if (kind.equals("read_ids")) readGroups.add(key);
                    else readGroups.remove(key);
                }
            }
            JsonArray changed = new JsonArray();
            activityGroups(r).stream().filter(g -> named.contains(id(g))).forEach(changed::add);
            return changed;
        });
        route("GET", "api/v1/users/{id}/activities", r -> {
            String userId = id(user(r, r.path("id"))), before = r.param("last_activity_id");
            JsonArray page = new JsonArray();
            userActivity(userId, r).stream().filter(a -> before.isEmpty() || Long.parseLong(id(a.getAsJsonObject("child_activity")))
                    < Long.parseLong(before)).limit(PAGE).forEach(page::add);
            return obj("activities", page);
        });

        // Feed banners: the community's announcements, newest first (addFeedBanner seeds one)
        route("GET", "api/v1/feed_banners", r -> page(r, select(feedBanners,
                b -> str(b, "community_id").equals(r.communityId)), this::plain));

        // Live streams: a live post gets one when it is created; its author ends it
        route("DELETE", "api/v1/posts/{id}/live_stream", r -> {
            JsonObject stream = found(ownPost(r).getAsJsonObject("live_stream"));
            stream.addProperty("finished", true);
            return stream;
        });

        // Billing: a community with billing_community_setting.pay_by_user (setCommunity) asks each
        // member to pay; no API pays, setPaid alone marks a membership paid
        route("PUT", "api/v1/billing/customers/{customer_id}", r -> {
            JsonObject c = customer(me(r));
            if (c == null || !id(c).equals(r.path("customer_id"))) throw new Failure(404, "error", "Customer not found");
            if (Boolean.parseBoolean(r.param("customer[trial_dialog_closed]")) && !c.has("trial_ends_at")) {
                c.addProperty("trial_ends_at", Instant.now().getEpochSecond() + 86400L * trialDays(r.communityId));
            }
            return c;
        });
        route("GET", "api/v1/abilities", r -> {
            JsonObject me = me(r);
            JsonArray rules = new JsonArray();
            // Payment is asked through community_membership_status; a member may read the app.
            if (str(me, "community_membership_status").equals("active")) rules.add(rule("read", "app"));
            if (str(me, "role").equals("owner") || str(me, "role").equals("admin")) rules.add(rule("manage", "all"));
            if (str(me, "role").equals("moderator")) rules.add(rule("feature", "Post"));
            return rules;
        });

        // The app's own analytics batches and the feature-flag configuration (setFlag seeds it)
        route("POST", "api/v1/analytics/events", r -> {
            JsonObject batch = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!batch.has("events") || !batch.get("events").isJsonArray()) throw new Failure(422, "events", "must be a list");
            analyticsBatches.add(batch);
            return obj("received", batch.getAsJsonArray("events").size());
        });
        route("GET", "api/v1/rollout/configuration", r -> {
            JsonArray list = new JsonArray();
            experiments.values().forEach(list::add);
            return obj("signedDate", Instant.now().toEpochMilli(), "experiments", list, "targetGroups", new JsonArray());
        });

        // Files sent with posts and profiles
        route("GET", "uploads/{id}", r -> found(uploads.get(r.path("id"))));

        // S3 and Cognito identity (config_aws_endpoint) and the GIF search (config_giphy_url)
        route("POST", "", storage::cognito);
        route("PUT", "{bucket}/uploads/{key}", storage::put);
        route("GET", "{bucket}/uploads/{key}", storage::get);
        route("GET", "v1/gifs/trending", r -> gifs.page(r, "", "http://127.0.0.1:" + port()));
        route("GET", "v1/gifs/search", r -> gifs.page(r, r.param("q"), "http://127.0.0.1:" + port()));
        route("GET", "gifs/{name}", gifs::file);
    }

    // ------------------------------------------------------------------ handlers

    private Object token(Req r) throws Failure {
        String grant = r.query.getOrDefault("grant_type", "");
        // This is handled before the client check below, so a refresh needs no Basic header. OAuth
        // 2.0, by contrast, has a client that was given credentials authenticate for a refresh as
        // well.
        if (grant.equals("refresh_token")) {
            Token old = refreshTokens.remove(r.param("refresh_token"));
            if (old == null) throw new Failure(401, "refresh_token", "is invalid");
            tokens.remove(old.access);
            return issue(old.communityId, old.userId);
        }
        if (!r.basic) throw new Failure(401, "error", "client authentication failed");
        switch (grant) {
            case "client_credentials":
                return issue(r.communityId, null);
            case "password": {
                String login = r.param("email").isEmpty() ? r.param("username") : r.param("email");
                if (login.isEmpty()) throw new Failure(422, "email", "can't be blank");
                if (r.param("password").isEmpty()) throw new Failure(422, "password", "can't be blank");
                JsonObject u = first(users.values(), x -> str(x, "community_id").equals(r.communityId)
                        && (str(x, "email").equalsIgnoreCase(login) || str(x, "username").equalsIgnoreCase(login)));
                if (u == null || !r.param("password").equals(passwords.get(id(u)))) {
                    throw new Failure(401, "error", "Invalid email or password");
                }
                return signIn(u);
            }
            case "assertion": {
                // A short-lived token, or the username that the app's "sign in as" screen sends.
                Token t = tokens.remove(r.param("token"));
                JsonObject as = first(users.values(), x -> str(x, "community_id").equals(r.communityId)
                        && str(x, "username").equalsIgnoreCase(r.param("token")));
                if (as != null) return signIn(as);
                if (t == null || t.userId == null || t.refresh != null) throw new Failure(401, "token", "is invalid");
                return signIn(users.get(t.userId));
            }
            case "facebook":
            case "twitter": {
                // Twitter comes as OAuth echo: the provider URL, then a header naming oauth_token.
                String token = grant.equals("facebook") ? r.param("facebook_token")
                        : r.param("twitter_secret").replaceAll(".*oauth_token=\"([^\"]*)\".*", "$1");
                // Only the token is matched against the provider accounts kept on users. Neither a
                // Facebook token nor the Twitter echo header is checked with its provider, whereas
                // under OAuth Echo the receiving server calls the provider URL with that header to
                // verify it.
                JsonObject u = first(users.values(), x -> str(x, "community_id").equals(r.communityId)
                        && providerAccount(x, a -> str(a, "provider").equals(grant) && str(a, "token").equals(token)) != null);
                if (token.isEmpty() || u == null) throw new Failure(401, "error", "No account for this " + grant + " sign-in");
                return signIn(u);
            }
            default:
                throw new Failure(400, "grant_type", "is not supported");
        }
    }

    private JsonObject signIn(JsonObject user) throws Failure {
        if (str(user, "community_membership_status").equals("pending")) {
            throw new Failure(403, "error", "Your membership is pending");
        }
        return issue(str(user, "community_id"), id(user));
    }

    private JsonObject issue(String communityId, String userId) {
        Token t = new Token(communityId, userId, UUID.randomUUID().toString(),
                userId == null ? null : UUID.randomUUID().toString());
        tokens.put(t.access, t);
        JsonObject json = obj("access_token", t.access, "token_type", "bearer",
                "created_at", Instant.now().getEpochSecond(), "expires_in", TOKEN_SECONDS);
        if (t.refresh != null) {
            refreshTokens.put(t.refresh, t);
            json.addProperty("refresh_token", t.refresh);
        }
        return json;
    }

    private JsonObject savePreuser(Req r, JsonObject p) throws Failure {
        String target = first(r.param("target_community_id"), r.param("preuser[target_community_id]"));
        String communityId = target.isEmpty() ? (p.has("community_id") ? str(p, "community_id") : r.communityId) : target;
        if (!communities.containsKey(communityId)) throw new Failure(422, "target_community_id", "is invalid");
        for (String field : new String[]{"email", "username", "name", "first_name", "last_name",
                "biography", "password", "device_id", "source"}) {
            if (r.has("preuser[" + field + "]")) p.addProperty(field, r.param("preuser[" + field + "]").trim());
        }
        String icon = r.param("preuser[icon]");
        if (!icon.isEmpty()) p.add("icon", uploadAsset(icon, storage.find(icon)));
        if (!p.has("email") || str(p, "email").isEmpty()) throw new Failure(422, "email", "can't be blank");
        if (!str(p, "email").contains("@")) throw new Failure(422, "email", "is invalid");
        if (!free(communityId, "email", str(p, "email"), p)) throw new Failure(422, "email", "has already been taken");
        if (p.has("username") && str(p, "username").isEmpty()) throw new Failure(422, "username", "can't be blank");
        if (p.has("username") && !free(communityId, "username", str(p, "username"), p)) {
            throw new Failure(422, "username", "has already been taken");
        }
        if (p.has("password") && str(p, "password").length() < 6) {
            throw new Failure(422, "password", "is too short (minimum is 6 characters)");
        }
        if (!p.has("id")) {
            p.addProperty("id", nextId());
            p.addProperty("created_at", now());
            p.addProperty("confirmation_token", UUID.randomUUID().toString());
        }
        p.addProperty("community_id", communityId);
        p.addProperty("target_community_id", communityId);
        JsonObject pre = first(precommunities.values(), x -> !str(p, "device_id").isEmpty()
                && str(x, "device_id").equals(str(p, "device_id")));
        if (pre != null) p.addProperty("precommunity_id", id(pre));
        p.addProperty("preapproved", communities.get(communityId).get("open").getAsBoolean());
        p.addProperty("updated_at", now());
        preusers.put(id(p), p);
        return publicPreuser(p);
    }

    private JsonObject preuser(Req r) throws Failure {
        return found(preusers.get(r.path("id")));
    }

    private JsonObject publicPreuser(JsonObject p) {
        JsonObject copy = p.deepCopy();
        copy.remove("password");
        copy.remove("confirmation_token");
        copy.remove("provider_account");
        return copy;
    }

    private Object migrate(Req r) throws Failure {
        JsonObject p = preuser(r);
        if (str(p, "username").isEmpty()) throw new Failure(422, "username", "can't be blank");
        if (str(p, "password").isEmpty() && !p.has("provider_account")) {
            throw new Failure(422, "password", "can't be blank");
        }
        String communityId = str(p, "community_id");
        String role = "user";
        JsonObject pre = first(precommunities.values(), x -> !str(p, "device_id").isEmpty()
                && str(x, "device_id").equals(str(p, "device_id")));
        if (pre != null) {
            JsonObject root = communities.get(clients.get(ROOT_CLIENT));
            JsonObject c = newCommunity(str(pre, "name"), str(pre, "slug"), id(root));
            clients.put(str(pre, "slug") + ":" + UUID.randomUUID(), id(c));
            precommunities.remove(id(pre));
            communityId = id(c);
            role = "owner";
            p.addProperty("preapproved", true);
        }
        newUser(p, communityId, role);
        preusers.remove(id(p));
        return publicPreuser(p);
    }

    /**
     * Adds an active member of the root community, as a finished sign-up would; for tests and the
     * start, which begin with a user that exists.
     */
    public synchronized String addUser(String username, String email, String password) {
        JsonObject p = obj("email", email, "username", username, "name", username, "biography", "",
                "password", password, "preapproved", true);
        return id(newUser(p, clients.get(ROOT_CLIENT), "user"));
    }

    /** Lets a user's access tokens run out now, as two hours would; their refresh tokens stay good. */
    public synchronized void expireTokens(String userId) {
        for (Token t : tokens.values()) if (userId.equals(t.userId)) t.expiresAt = 0;
    }

    /** Adds a GIF that the GIF search finds by the words of its title; returns its id. */
    public synchronized String addGif(String title, byte[] gif) {
        return gifs.add(title, gif);
    }

    /**
     * Adds a profile field to the root community: fieldType string, text, number, boolean or
     * array; visibility admin, user or profile; validations as JSON, as {"length": {"minimum": 3}}.
     * No API creates one; for tests and the start.
     */
    public synchronized void addCustomField(String storeKey, String name, String fieldType, String visibility,
                                            String validations) {
        JsonArray fields = communities.get(clients.get(ROOT_CLIENT)).getAsJsonArray("custom_fields");
        JsonObject f = obj("id", nextId(), "store_key", storeKey, "name", name, "description", "",
                "field_type", fieldType, "field_options", "", "position", fields.size(), "onboarding", false,
                "visibility", visibility, "is_single_select", false);
        f.add("validations", JsonParser.parseString(validations));
        fields.add(f);
    }

    /** The link of the confirmation email sent to a preuser at this address, or null. */
    public synchronized String confirmationLink(String email) {
        JsonObject p = first(preusers.values(), x -> str(x, "email").equalsIgnoreCase(email));
        return p == null ? null : "http://127.0.0.1:" + port() + "/api/v1/preusers/confirm?confirmation_token="
                + str(p, "confirmation_token");
    }

    /**
     * Sets fields of the root community, as its admins do: a JSON object whose members replace the
     * community's (open, multi, assets, custom_fields...). No API edits one; for tests and the start.
     */
    public synchronized void setCommunity(String json) {
        JsonObject root = communities.get(clients.get(ROOT_CLIENT));
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            root.add(e.getKey(), e.getValue());
        }
    }

    /**
     * Adds a community under the root one, with a client of its own, as a finished creation does;
     * for tests and the start. Returns its id.
     */
    public synchronized String addCommunity(String name, String slug) {
        JsonObject c = newCommunity(name, slug, clients.get(ROOT_CLIENT));
        clients.put(slug + ":" + UUID.randomUUID(), id(c));
        return id(c);
    }

    /**
     * Adds a group of the root community with its owner as first member; privacy is the group
     * type: open, gated, closed or restricted. No API creates one; for tests and the start.
     */
    public synchronized String addGroup(String name, String privacy, String ownerUserId) {
        JsonObject g = obj("id", nextId(), "community_id", clients.get(ROOT_CLIENT), "name", name,
                "short_name", name, "slug", name.toLowerCase(Locale.US).replaceAll("\\W+", "-"),
                "description", "", "color", "#3949AB", "group_type", privacy,
                "chat_id", nextId(), "created_at", now());
        g.add("integrations", new JsonObject());
        g.add("icon", new JsonObject());
        g.add("art", new JsonObject());
        groups.put(id(g), g);
        JsonObject owner = obj("id", nextId(), "group_id", id(g), "user_id", ownerUserId, "bio", "",
                "visible", true, "state", "approved", "created_at", now());
        groupUsers.put(id(owner), owner);
        return id(g);
    }

    /**
     * Adds a banner to the root community's feed; no API creates one (the community's admins do);
     * for tests and the start.
     */
    public synchronized String addFeedBanner(String title, String body, String url, boolean dismissible) {
        JsonObject b = obj("id", nextId(), "community_id", clients.get(ROOT_CLIENT), "title", title,
                "body", body, "url", url, "dismissible", dismissible, "created_at", now());
        b.add("banner_icon", new JsonObject());
        feedBanners.put(id(b), b);
        return id(b);
    }

    /** Marks a member's membership paid (or unpaid again); no API pays, so only a test does. */
    public synchronized void setPaid(String userId, boolean paid) {
        if (paid) paidMembers.add(userId); else paidMembers.remove(userId);
    }

    /** Serves the flag (its full name, as "android.liveHighQuality") with the value of condition. */
    public synchronized void setFlag(String flagName, String condition) {
        JsonObject experiment = obj("name", flagName, "condition", condition);
        experiment.add("flags", arr(flagName));
        experiments.put(flagName, experiment);
    }

    /** The analytics batches uploaded so far, each {"device_uuid", "user_id", "events": [...]}. */
    public synchronized List<JsonObject> analyticsBatches() {
        return new ArrayList<>(analyticsBatches);
    }

    /** Adds a link to the root community's side menu, labelled by translationKey; no API adds one. */
    public synchronized void addMenuItem(String translationKey, String url, boolean external) {
        communities.get(clients.get(ROOT_CLIENT)).getAsJsonArray("menu_items")
                .add(obj("translation_key", translationKey, "url", url, "external", external));
    }

    private JsonObject newUser(JsonObject p, String communityId, String role) {
        JsonObject u = obj("id", nextId(), "community_id", communityId, "email", str(p, "email"),
                "username", str(p, "username"), "name", str(p, "name"), "biography", str(p, "biography"),
                "role", role, "verified", false, "featured", false, "created_at", now(),
                "community_membership_status", p.get("preapproved").getAsBoolean() ? "active" : "pending",
                "instagram", "", "twitter", "", "facebook", "", "linkedin", "");
        u.add("icon", new JsonObject());
        u.add("cover_image", new JsonObject());
        u.add("settings", new JsonObject());
        u.add("custom_fields", new JsonObject());
        u.add("provider_accounts", new JsonArray());
        if (p.has("provider_account")) {
            JsonObject account = p.getAsJsonObject("provider_account");
            account.addProperty("id", nextId());
            u.getAsJsonArray("provider_accounts").add(account);
        }
        if (p.has("custom_fields")) u.add("custom_fields", p.get("custom_fields"));
        if (p.has("icon")) u.add("icon", p.get("icon"));
        users.put(id(u), u);
        passwords.put(id(u), str(p, "password"));
        return u;
    }

    private Object updateMe(Req r) throws Failure {
        JsonObject me = me(r);
        String version = r.param("custom_fields_version");
        if (!version.isEmpty() && !version.equals(str(communities.get(r.communityId), "custom_fields_version"))) {
            throw new Failure(412, "custom_fields_version", "is outdated");
        }
        for (String field : new String[]{"username", "email"}) {
            String value = r.param("user[" + field + "]").trim();
            if (r.has("user[" + field + "]") && value.isEmpty()) throw new Failure(422, field, "can't be blank");
            if (!value.isEmpty() && !free(r.communityId, field, value, me)) {
                throw new Failure(422, field, "has already been taken");
            }
        }
        for (String field : new String[]{"username", "email", "name", "biography", "instagram",
                "twitter", "facebook", "linkedin"}) {
            if (r.has("user[" + field + "]")) me.addProperty(field, r.param("user[" + field + "]").trim());
        }
        if (r.has("user[password]")) {
            if (r.param("user[password]").length() < 6) {
                throw new Failure(422, "password", "is too short (minimum is 6 characters)");
            }
            passwords.put(id(me), r.param("user[password]"));
        }
        for (Map.Entry<String, String> e : r.form.entrySet()) {
            String key = e.getKey();
            if (key.startsWith("user[settings][")) {
                me.getAsJsonObject("settings").addProperty(inner(key, "user[settings]"), Boolean.parseBoolean(e.getValue()));
            } else if (key.startsWith("user[custom_fields][")) {
                me.getAsJsonObject("custom_fields").addProperty(inner(key, "user[custom_fields]"), e.getValue());
            }
        }
        // The profile editors send each answer under its field's store key; a list comma-joined.
        for (JsonElement f : communities.get(r.communityId).getAsJsonArray("custom_fields")) {
            String key = "user[" + str(f.getAsJsonObject(), "store_key") + "]";
            List<String> values = r.form.entrySet().stream().filter(e -> e.getKey().equals(key)
                    || e.getKey().startsWith(key + "[")).map(Map.Entry::getValue).collect(Collectors.toList());
            if (!values.isEmpty()) {
                me.getAsJsonObject("custom_fields").addProperty(str(f.getAsJsonObject(), "store_key"), String.join(",", values));
            }
        }
        for (String image : new String[]{"icon", "cover_image"}) {
            byte[] file = r.files.get("user[" + image + "]");
            if (file != null) {
                String uploadId = nextId();
                uploads.put(uploadId, file);
                String url = "http://127.0.0.1:" + port() + "/uploads/" + uploadId;
                me.add(image, obj("original", url, "thumbnail", url, "standard_resolution", url,
                        "high_resolution", url, "low_resolution", url, "square", url, "preview", url));
            }
        }
        return userView(me, r);
    }

    private Object createPost(Req r) throws Failure {
        JsonObject me = me(r);
        String key = r.header("Idempotency-Key");
        if (!key.isEmpty() && posts.containsKey(idempotency.get(key))) {
            return postView(posts.get(idempotency.get(key)), r);
        }
        String title = r.param("post[title]").trim(), body = r.param("post[body]").trim();
        String type = r.param("post[post_type]").isEmpty() ? "text" : r.param("post[post_type]");
        JsonArray attachments = new JsonArray();
        boolean video = false;
        for (int i = 0; r.has("post[attachments_attributes][" + i + "][direct_upload_url]"); i++) {
            String url = r.param("post[attachments_attributes][" + i + "][direct_upload_url]");
            String stored = storage.find(url), mime = stored == null ? "" : storage.type(stored);
            // A GIF from the search is fetched from its URL, as an upload is read from S3.
            byte[] gif = stored == null ? gifs.find(url, "http://127.0.0.1:" + port()) : null;
            video |= mime.startsWith("video/");
            attachments.add(obj("id", nextId(), "position", i, "direct_upload_url", url,
                    "attachment_content_type", gif == null ? mime : "image/gif", "attachment", uploadAsset(url, stored),
                    "attachment_dimensions", gif == null ? storage.dimensions(stored) : dimensions(gif)));
        }
        for (byte[] file : r.files.values()) {
            String uploadId = nextId();
            uploads.put(uploadId, file);
            String url = "http://127.0.0.1:" + port() + "/uploads/" + uploadId;
            attachments.add(obj("id", uploadId, "position", attachments.size(), "attachment", obj("original", url),
                    "attachment_dimensions", dimensions(file)));
        }
        if (title.isEmpty() && body.isEmpty() && attachments.size() == 0 && !type.equals("live")) {
            throw new Failure(422, "body", "can't be blank");
        }
        JsonObject p = obj("id", nextId(), "community_id", r.communityId, "user_id", id(me),
                "title", title, "body", body, "post_type", attachments.size() > 0 && type.equals("text") ? (video ? "video" : "image") : type,
                "featured", false, "sponsored", false, "created_at", now(), "ancestry", "", "ancestry_depth", 0);
        p.add("attachments", attachments);
        String parentId = r.param("post[parent_id]");
        if (!parentId.isEmpty()) {
            JsonObject parent = posts.get(parentId);
            if (parent == null) throw new Failure(422, "parent_id", "is invalid");
            String ancestry = str(parent, "ancestry").isEmpty() ? parentId : str(parent, "ancestry") + "/" + parentId;
            p.addProperty("parent_id", parentId);
            p.addProperty("ancestry", ancestry);
            p.addProperty("ancestry_depth", parent.get("ancestry_depth").getAsInt() + 1);
            p.addProperty("group_id", str(parent, "group_id"));
        } else if (!r.param("post[group_id]").isEmpty()) {
            if (!member(r.param("post[group_id]"), id(me))) throw new Failure(403, "group_id", "is a group you are not in");
            p.addProperty("group_id", r.param("post[group_id]"));
        }
        if (type.equals("live")) {
            p.add("live_stream", obj("ingest_url", "rtmp://127.0.0.1:" + (port() + 2) + "/live", "ingest_name", UUID.randomUUID().toString(),
                    "playback_url", "http://127.0.0.1:" + port() + "/live/" + id(p) + ".m3u8", "finished", false));
        }
        posts.put(id(p), p);
        if (!key.isEmpty()) idempotency.put(key, id(p));
        return postView(p, r);
    }

    /** The billing customer of a member of a community whose members pay, else null. */
    private JsonObject customer(JsonObject u) {
        JsonObject setting = communities.get(str(u, "community_id")).getAsJsonObject("billing_community_setting");
        if (setting == null || !setting.has("pay_by_user") || !setting.get("pay_by_user").getAsBoolean()) return null;
        return customers.computeIfAbsent(id(u), k -> obj("id", nextId(), "delinquent", false));
    }

    private int trialDays(String communityId) {
        JsonObject plan = communities.get(communityId).getAsJsonObject("billing_community_setting").getAsJsonObject("default_user_plan");
        return plan == null || !plan.has("trial_period_days") ? 0 : plan.get("trial_period_days").getAsInt();
    }

    /** What the payment wall reads: an unpaid member of a paying community is asked to pay. */
    private String membershipStatus(JsonObject u) {
        JsonObject c = customer(u);
        if (c == null || paidMembers.contains(id(u)) || !str(u, "community_membership_status").equals("active")) {
            return str(u, "community_membership_status");
        }
        if (!c.has("trial_ends_at")) return trialDays(str(u, "community_id")) > 0 ? "trial_prompt" : "membership_prompt";
        return c.get("trial_ends_at").getAsLong() > Instant.now().getEpochSecond() ? "trial_in_progress" : "trial_ended";
    }

    private JsonObject rule(String action, String resource) {
        return obj("action", action, "resource", resource, "conditions", new JsonObject());
    }

    private JsonObject ownPost(Req r) throws Failure {
        JsonObject p = post(r), me = me(r);
        if (!str(p, "user_id").equals(id(me)) && str(me, "role").equals("user")) {
            throw new Failure(403, "error", "You can only change your own posts");
        }
        return p;
    }

    private Set<String> chatMembers(String chatId) {
        return chatUsers.values().stream().filter(cu -> str(cu, "chat_id").equals(chatId))
                .map(cu -> str(cu, "user_id")).collect(Collectors.toSet());
    }

    private JsonObject chatUser(String chatId, String userId) {
        return first(chatUsers.values(), cu -> str(cu, "chat_id").equals(chatId) && str(cu, "user_id").equals(userId));
    }

    /** The caller's membership, named by its own id or by its chat's id. */
    private JsonObject myChatUser(Req r) throws Failure {
        String me = id(me(r));
        JsonObject cu = chatUsers.get(r.path("id"));
        if (cu == null || !str(cu, "user_id").equals(me)) cu = chatUser(r.path("id"), me);
        return found(cu);
    }

    private JsonObject chat(Req r) throws Failure {
        JsonObject chat = found(chats.get(r.path("chat_id")));
        if (chatUser(id(chat), id(me(r))) == null && !member(str(chat, "group_id"), r.userId)) {
            throw new Failure(403, "error", "You are not in this chat");
        }
        return chat;
    }

    private long lastMessage(String chatId) {
        return messages.values().stream().filter(m -> str(m, "chat_id").equals(chatId))
                .mapToLong(m -> Long.parseLong(id(m))).max().orElse(0);
    }

    private JsonObject addMessage(JsonObject chat, String userId, String body, String url, String type, String key) {
        JsonObject m = obj("id", nextId(), "chat_id", id(chat), "user_id", userId, "body", body,
                "message_type", type, "created_at", now(), "idempotency_key", key);
        String stored = url.isEmpty() ? null : storage.find(url);
        m.add("media", url.isEmpty() ? new JsonObject() : uploadAsset(url, stored));
        m.addProperty("media_dimensions", storage.dimensions(stored));
        JsonArray mentioned = new JsonArray();
        java.util.regex.Matcher at = java.util.regex.Pattern.compile("@(\\w+)").matcher(body);
        while (at.find()) {
            JsonObject u = first(users.values(), x -> str(x, "username").equalsIgnoreCase(at.group(1)));
            if (u != null) mentioned.add(id(u));
        }
        m.add("mentioned_user_ids", mentioned);
        messages.put(id(m), m);
        chat.addProperty("last_message_at", str(m, "created_at"));
        for (JsonObject cu : chatUsers.values()) {
            if (str(cu, "chat_id").equals(id(chat)) && !str(cu, "user_id").equals(userId)) {
                cu.addProperty("unread_count", cu.get("unread_count").getAsInt() + 1);
                cu.addProperty("archived", false);
            }
        }
        return m;
    }

    /** A new message goes out as "create" on the chat's channel, to the members who listen there. */
    private JsonObject published(JsonObject chat, JsonObject view) {
        realtime.publish(str(chat, "channel_name"), "create", gson.toJson(view));
        return view;
    }

    private JsonObject chatUserView(JsonObject cu, Req r) {
        JsonObject v = cu.deepCopy();
        JsonObject chat = chats.get(str(cu, "chat_id")).deepCopy();
        JsonArray members = new JsonArray();
        for (String userId : chatMembers(id(chat))) members.add(userView(users.get(userId), r));
        chat.add("users", members);
        v.add("chat", chat);
        return v;
    }

    private JsonObject messageView(JsonObject m, Req r) {
        JsonObject v = m.deepCopy();
        v.remove("idempotency_key");
        v.add("user", userView(users.get(str(m, "user_id")), r));
        return v;
    }

    private JsonObject counts(JsonObject me) {
        String userId = id(me);
        String activitiesSeen = seen.getOrDefault(userId + "/activities", "");
        long activities = likes.values().stream().filter(l -> !str(l, "user_id").equals(userId)
                && userId.equals(str(posts.get(str(l, "post_id")), "user_id")) && str(l, "created_at").compareTo(activitiesSeen) > 0).count()
                + posts.values().stream().filter(p -> !str(p, "user_id").equals(userId)
                && userId.equals(str(posts.get(str(p, "parent_id")), "user_id")) && str(p, "created_at").compareTo(activitiesSeen) > 0).count()
                + follows.values().stream().filter(f -> str(f, "followable_id").equals(userId)
                && str(f, "created_at").compareTo(activitiesSeen) > 0).count();
        String chatsSeen = seen.getOrDefault(userId + "/chats", "");
        long unread = messages.values().stream().filter(m -> !str(m, "user_id").equals(userId)
                && chatUser(str(m, "chat_id"), userId) != null && str(m, "created_at").compareTo(chatsSeen) > 0).count();
        return obj("activities", activities, "chats", unread);
    }

    /** One activity as ActivitySerializer reads it: owner, trackable and recipient tagged by type. */
    private JsonObject activity(String key, JsonObject source, JsonObject owner, JsonObject trackable, JsonObject recipient) {
        return obj("id", id(source), "key", key, "created_at", str(source, "created_at"),
                "updated_at", str(source, "created_at"), "owner", owner, "trackable", trackable, "recipient", recipient);
    }

    private JsonObject typed(String type, JsonElement value) {
        return obj("type", type, type, value);
    }

    private JsonObject postActivity(String key, JsonObject p, JsonObject recipient, Req r) {
        return activity(key, p, typed("user", userView(author(p), r)), typed("post", postView(p, r)), typed("post", postView(recipient, r)));
    }

    /**
     * The caller's activity groups: likes of a post of theirs and follows of them are grouped per
     * post and per user; each comment on their post, reply to their comment and mention of them
     * stands alone.
     */
    private List<JsonObject> activityGroups(Req r) throws Failure {
        JsonObject me = me(r);
        String uid = id(me);
        java.util.regex.Pattern mention = java.util.regex.Pattern.compile("(?i)@" + java.util.regex.Pattern.quote(str(me, "username")) + "\\b");
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject l : likes.values()) {
            JsonObject p = posts.get(str(l, "post_id"));
            if (p != null && str(p, "user_id").equals(uid) && !str(l, "user_id").equals(uid)) {
                groups.computeIfAbsent("like.create/" + id(p), k -> new ArrayList<>()).add(activity("like.create", l,
                        typed("user", userView(users.get(str(l, "user_id")), r)), typed("like", likeView(l, r)), typed("post", postView(p, r))));
            }
        }
        for (JsonObject p : posts(r, p -> !str(p, "user_id").equals(uid))) {
            JsonObject parent = posts.get(str(p, "parent_id"));
            String key = parent != null && str(parent, "user_id").equals(uid) ? (topLevel(parent) ? "comment.create" : "reply.create")
                    : mention.matcher(str(p, "title") + " " + str(p, "body")).find() ? "mention.create" : null;
            if (key != null) {
                groups.put(key + "/" + id(p), new ArrayList<>(java.util.Collections.singletonList(
                        postActivity(key, p, key.equals("mention.create") ? p : parent, r))));
            }
        }
        for (JsonObject f : select(follows, f -> str(f, "followable_id").equals(uid))) {
            groups.computeIfAbsent("follow.create/" + uid, k -> new ArrayList<>()).add(activity("follow.create", f,
                    typed("user", userView(users.get(str(f, "follower_id")), r)), typed("follow", followView(f, r)), typed("user", userView(me, r))));
        }
        List<JsonObject> result = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
            List<JsonObject> list = e.getValue();
            list.sort(Comparator.comparingLong((JsonObject a) -> Long.parseLong(id(a))).reversed());
            JsonArray latest = new JsonArray();
            list.stream().limit(3).forEach(latest::add);
            String groupId = id(list.get(0));
            result.add(obj("id", groupId, "key", e.getKey().substring(0, e.getKey().indexOf('/')),
                    "created_at", str(list.get(0), "created_at"), "updated_at", str(list.get(0), "created_at"),
                    "latest_activities", latest, "count", list.size(),
                    "read", readGroups.contains(uid + "/" + groupId), "hidden", hiddenGroups.contains(uid + "/" + groupId)));
        }
        return result;
    }

    /**
     * What a user did, newest first: each post, comment, reply, like and follow as the child
     * activity, with the post it was about (parent) and, for a reply, the comment (child's parent).
     */
    private List<JsonObject> userActivity(String userId, Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts(r, p -> str(p, "user_id").equals(userId))) {
            JsonObject parent = posts.get(str(p, "parent_id"));
            if (parent == null) {
                list.add(obj("child_activity", postActivity("post.create", p, p, r)));
            } else if (topLevel(parent)) {
                list.add(obj("child_activity", postActivity("comment.create", p, parent, r),
                        "parent_activity", postActivity("post.create", parent, parent, r)));
            } else {
                JsonObject root = posts.get(str(parent, "parent_id"));
                list.add(obj("child_activity", postActivity("reply.create", p, parent, r),
                        "child_parent_activity", postActivity("comment.create", parent, root, r),
                        "parent_activity", postActivity("post.create", root, root, r)));
            }
        }
        for (JsonObject l : select(likes, l -> str(l, "user_id").equals(userId) && posts.containsKey(str(l, "post_id")))) {
            JsonObject p = posts.get(str(l, "post_id"));
            list.add(obj("child_activity", activity("like.create", l, typed("user", userView(users.get(userId), r)),
                    typed("like", likeView(l, r)), typed("post", postView(p, r))),
                    "parent_activity", postActivity("post.create", p, p, r)));
        }
        for (JsonObject f : select(follows, f -> str(f, "follower_id").equals(userId))) {
            list.add(obj("child_activity", activity("follow.create", f, typed("user", userView(users.get(userId), r)),
                    typed("follow", followView(f, r)), typed("user", userView(users.get(str(f, "followable_id")), r)))));
        }
        list.sort(Comparator.comparingLong((JsonObject g) -> Long.parseLong(id(g.getAsJsonObject("child_activity")))).reversed());
        return list;
    }

    /** The community's tags, each ranked by the summed score of the posts that carry it. */
    private List<JsonObject> tags(Req r, Predicate<String> filter, java.util.function.ToLongFunction<JsonObject> score) {
        Map<String, long[]> totals = new LinkedHashMap<>();
        for (JsonObject p : posts(r, p -> true)) {
            for (String tag : hashtags(p)) {
                if (filter.test(tag)) totals.computeIfAbsent(tag, t -> new long[1])[0] += score.applyAsLong(p);
            }
        }
        RankedList ranked = new RankedList();
        totals.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue()[0], a.getValue()[0]))
                .forEach(e -> ranked.add(obj("id", e.getKey(), "tag", e.getKey(), "tag_description", "",
                        "posts_count", posts(r, p -> hashtags(p).contains(e.getKey())).size())));
        return ranked;
    }

    private JsonElement plain(JsonObject item, Req r) {
        return item;
    }

    private static JsonObject providerAccount(JsonObject user, Predicate<JsonObject> filter) {
        for (JsonElement a : user.getAsJsonArray("provider_accounts")) {
            if (filter.test(a.getAsJsonObject())) return a.getAsJsonObject();
        }
        return null;
    }

    private JsonObject precommunity(String identifier) throws Failure {
        JsonObject p = precommunities.get(identifier);
        return found(p != null ? p : first(precommunities.values(), x -> str(x, "slug").equalsIgnoreCase(identifier)));
    }

    private JsonObject savePrecommunity(Req r, JsonObject p) throws Failure {
        for (String field : new String[]{"name", "slug", "description", "device_id"}) {
            if (r.has("precommunity[" + field + "]")) p.addProperty(field, r.param("precommunity[" + field + "]").trim());
        }
        if (str(p, "name").isEmpty()) throw new Failure(422, "name", "can't be blank");
        if (str(p, "slug").isEmpty()) throw new Failure(422, "slug", "can't be blank");
        if (!str(p, "slug").matches("[A-Za-z0-9-]+")) throw new Failure(422, "slug", "is invalid");
        if (!slugFree(str(p, "slug"), p)) throw new Failure(422, "slug", "has already been taken");
        if (!p.has("id")) p.addProperty("id", nextId());
        precommunities.put(id(p), p);
        return p;
    }

    private boolean slugFree(String slug, JsonObject self) {
        return communities.values().stream().noneMatch(c -> str(c, "slug").equalsIgnoreCase(slug))
                && precommunities.values().stream().noneMatch(p -> p != self && str(p, "slug").equalsIgnoreCase(slug));
    }

    // ------------------------------------------------------------------ views

    private JsonObject userView(JsonObject u, Req r) {
        JsonObject v = u.deepCopy();
        String id = id(u);
        v.addProperty("posts_count", countPosts(id));
        // Each count holds the user's own follow of themselves, which the app takes off:
        // followings_count is the followers', follows_count the followed users'.
        v.addProperty("followings_count", countFollowers(id) + 1);
        v.addProperty("follows_count", select(follows, f -> str(f, "follower_id").equals(id)).size() + 1);
        v.addProperty("subscribers_count", subscriptions.stream().filter(s -> s.endsWith("/users/" + id)).count());
        if (r.userId != null) {
            JsonObject follow = followOf(r.userId, id);
            if (follow != null) v.add("follow", obj("id", id(follow), "blocked", false));
            JsonObject block = blockOf(r.userId, id);
            if (block != null) v.addProperty("block_id", id(block));
            v.addProperty("subscribed", subscriptions.contains(r.userId + "/users/" + id));
            v.addProperty("can_direct_message", block == null && blockOf(id, r.userId) == null);
        }
        v.addProperty("invite_url", page(communities.get(str(u, "community_id")), "invite") + "?inviter=" + str(u, "username"));
        if (acceptedTerms.containsKey(id)) v.add("terms_of_service", obj("terms_of_service_id", acceptedTerms.get(id)));
        if (!id.equals(r.userId)) v.remove("email");
        if (id.equals(r.userId)) v.addProperty("community_membership_status", membershipStatus(u));
        if (id.equals(r.userId) && customer(u) != null) v.add("billing_customer", customer(u));
        return v;
    }

    /** The group as the caller sees it: members counted, the caller's membership, follow, subscription. */
    private JsonObject groupView(JsonObject g, Req r) {
        JsonObject v = g.deepCopy();
        v.addProperty("users_count", select(groupUsers, gu -> str(gu, "group_id").equals(id(g)) && approved(gu)).size());
        v.addProperty("invite_url", page(communities.get(str(g, "community_id")), "invite") + "?group=" + str(g, "slug"));
        JsonObject mine = groupUser(id(g), r.userId);
        if (mine != null) v.addProperty("membership", str(mine, "state"));
        JsonObject follow = first(groupFollows.values(), f -> pair(f, r.userId, id(g)));
        if (follow != null) v.add("follow", obj("id", id(follow), "blocked", false));
        v.addProperty("subscribed", subscriptions.contains(r.userId + "/groups/" + id(g)));
        return v;
    }

    private JsonObject groupUserView(JsonObject gu, Req r) {
        JsonObject v = gu.deepCopy();
        v.add("user", userView(users.get(str(gu, "user_id")), r));
        return v;
    }

    private JsonObject followView(JsonObject f, Req r) {
        JsonObject v = f.deepCopy();
        v.add("follower", userView(users.get(str(f, "follower_id")), r));
        v.add("followable", userView(users.get(str(f, "followable_id")), r));
        return v;
    }

    /** The links in a text, described for their previews: each one's address, with its host as the title (no page is fetched). */
    private JsonArray links(String text) {
        JsonArray links = new JsonArray();
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("https?://[^\\s/]+\\S*").matcher(text);
        while (link.find()) {
            links.add(obj("url", link.group(), "title", link.group().replaceAll("https?://([^/:?#]+).*", "$1"), "featured", false));
        }
        return links;
    }

    /**
     * The asset of a direct upload: the key of an object that S3 keeps names it (stored, as the
     * storage found it); any other value (stored null) is a URL (a GIF's).
     */
    private JsonObject uploadAsset(String url, String stored) {
        return asset(stored == null ? url : "http://127.0.0.1:" + port() + "/" + stored);
    }

    /** An image's "WIDTHxHEIGHT", as the server reads it from the upload; null for what it can't read (a video). */
    static String dimensions(byte[] file) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file));
            return image == null ? null : image.getWidth() + "x" + image.getHeight();
        } catch (IOException e) {
            return null;
        }
    }

    /** An upload's renditions: nothing is transcoded here, so each one, the video stream too, is the upload. */
    private JsonObject asset(String url) {
        return obj("original", url, "thumbnail", url, "standard_resolution", url, "high_resolution", url,
                "low_resolution", url, "square", url, "hls", url);
    }

    private JsonObject likeView(JsonObject like, Req r) {
        JsonObject v = like.deepCopy();
        v.add("user", userView(users.get(str(like, "user_id")), r));
        return v;
    }

    private JsonObject postView(JsonObject p, Req r) {
        JsonObject v = p.deepCopy();
        String id = id(p);
        v.add("urls", links(str(p, "body")));
        v.add("user", userView(author(p), r));
        v.addProperty("likes_count", countLikes(id));
        v.addProperty("flags_count", select(flags, f -> str(f, "post_id").equals(id)).size());
        v.addProperty("children_count", countChildren(id));
        v.addProperty("descendants_count", posts.values().stream().filter(x -> ("/" + str(x, "ancestry") + "/").contains("/" + id + "/")).count());
        JsonObject group = groups.get(str(p, "group_id"));
        v.add("groups", group == null ? new JsonArray() : arrOf(obj("id", id(group), "name", str(group, "name"), "color", str(group, "color"))));
        v.addProperty("actionable", group == null || member(id(group), r.userId));
        JsonObject activity = new JsonObject();
        if (r.userId != null) {
            activity.addProperty("like", String.valueOf(first(likes.values(), l -> pair(l, r.userId, id)) != null));
            activity.addProperty("flag", String.valueOf(first(flags.values(), f -> pair(f, r.userId, id)) != null));
            v.addProperty("subscribed", subscriptions.contains(r.userId + "/posts/" + id));
        }
        v.add("user_activity", activity);
        // Only its author may broadcast a live stream.
        if (v.has("live_stream")) v.getAsJsonObject("live_stream").addProperty("can_broadcast", str(p, "user_id").equals(r.userId));
        // A link that the app's routing screen opens again (the keys DeepLinkUtils reads).
        String root = str(p, "ancestry").isEmpty() ? id : str(p, "ancestry").split("/")[0];
        v.add("metadata", obj("share_url", "http://127.0.0.1:" + port() + "/posts/" + id
                + "?v2_post_id=" + id + "&v2_post_root_id=" + root));
        if (r.param("includes").contains("latest_comments")) {
            JsonArray latest = new JsonArray();
            posts(r, x -> str(x, "parent_id").equals(id)).stream().limit(3).forEach(c -> latest.add(postView(c, new Req(r))));
            v.add("latest_comments", latest);
        }
        return v;
    }

    // ------------------------------------------------------------------ store queries

    private JsonObject group(Req r) throws Failure {
        JsonObject g = groups.get(r.path("groupId"));
        if (g == null || !str(g, "community_id").equals(r.communityId)) throw new Failure(404, "error", "Group not found");
        return g;
    }

    private JsonObject groupUser(String groupId, String userId) {
        return first(groupUsers.values(), gu -> str(gu, "group_id").equals(groupId) && str(gu, "user_id").equals(userId));
    }

    /** The caller's membership, named by its group's id or by its own id. */
    private JsonObject myGroupUser(Req r) throws Failure {
        JsonObject gu = groupUsers.get(r.path("groupId"));
        if (gu == null || !str(gu, "user_id").equals(id(me(r)))) gu = groupUser(id(group(r)), r.userId);
        return found(gu);
    }

    private static boolean approved(JsonObject groupUser) {
        return str(groupUser, "state").equals("approved");
    }

    private boolean member(String groupId, String userId) {
        JsonObject gu = groupUser(groupId, userId);
        return gu != null && approved(gu);
    }

    /** Open and gated groups show their posts and members to all. */
    private static boolean open(JsonObject group) {
        return str(group, "group_type").equals("open") || str(group, "group_type").equals("gated");
    }

    private JsonObject me(Req r) throws Failure {
        if (r.userId == null || !users.containsKey(r.userId)) throw new Failure(401, "error", "You need to sign in");
        return users.get(r.userId);
    }

    private JsonObject user(Req r, String idOrUsername) throws Failure {
        JsonObject u = users.get(idOrUsername);
        if (u == null || !str(u, "community_id").equals(r.communityId)) {
            u = first(users.values(), x -> str(x, "community_id").equals(r.communityId)
                    && str(x, "username").equalsIgnoreCase(idOrUsername));
        }
        return found(u);
    }

    private JsonObject post(Req r) throws Failure {
        String id = r.path.containsKey("id") ? r.path("id") : r.path.containsKey("post_id") ? r.path("post_id") : r.path("postId");
        JsonObject p = posts.get(id);
        if (p == null || !str(p, "community_id").equals(r.communityId) || hidden(p, r)) {
            throw new Failure(404, "error", "Post not found");
        }
        return p;
    }

    private List<JsonObject> users(Req r, Predicate<JsonObject> filter) {
        return select(users, u -> str(u, "community_id").equals(r.communityId) && filter.test(u)
                && (r.userId == null || blockOf(id(u), r.userId) == null));
    }

    private List<JsonObject> posts(Req r, Predicate<JsonObject> filter) {
        return select(posts, p -> str(p, "community_id").equals(r.communityId) && !hidden(p, r) && filter.test(p));
    }

    /** Posts of a user who blocked the caller, or whom the caller blocked, are left out. */
    private boolean hidden(JsonObject p, Req r) {
        return r.userId != null && (blockOf(str(p, "user_id"), r.userId) != null || blockOf(r.userId, str(p, "user_id")) != null);
    }

    private boolean topLevel(JsonObject p) {
        return str(p, "parent_id").isEmpty();
    }

    private JsonObject author(JsonObject p) {
        return users.get(str(p, "user_id"));
    }

    private Set<String> hashtags(JsonObject p) {
        Set<String> tags = new HashSet<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("#(\\w+)").matcher(str(p, "title") + " " + str(p, "body"));
        while (m.find()) tags.add(m.group(1).toLowerCase(Locale.US));
        return tags;
    }

    private JsonObject followOf(String followerId, String followableId) {
        return first(follows.values(), f -> pair(f, followerId, followableId));
    }

    private JsonObject blockOf(String blockerId, String blockedId) {
        return first(blocks.values(), b -> pair(b, blockedId, blockerId));
    }

    /** True when the object joins the two ids: a follow or block, a like or flag of a post. */
    private static boolean pair(JsonObject o, String a, String b) {
        String first = o.has("follower_id") ? str(o, "follower_id") : str(o, "user_id");
        String second = o.has("followable_id") ? str(o, "followable_id") : str(o, "post_id");
        return first.equals(a) && second.equals(b);
    }

    private long countFollowers(String userId) {
        return select(follows, f -> str(f, "followable_id").equals(userId)).size();
    }

    private long countPosts(String userId) {
        return select(posts, p -> str(p, "user_id").equals(userId) && topLevel(p)).size();
    }

    private long countLikes(String postId) {
        return select(likes, l -> str(l, "post_id").equals(postId)).size();
    }

    private long countChildren(String postId) {
        return select(posts, p -> str(p, "parent_id").equals(postId)).size();
    }

    /** Whether no user or pending preuser of the community other than self holds the value. */
    private boolean free(String communityId, String field, String value, JsonObject self) {
        Predicate<JsonObject> holds = x -> x != self && !(self != null && id(x).equals(str(self, "id")))
                && str(x, "community_id").equals(communityId) && str(x, field).equalsIgnoreCase(value);
        return users.values().stream().noneMatch(holds) && preusers.values().stream().noneMatch(holds);
    }

    /** A plain page of the community's site, which this server answers: help, invites, the control center. */
    private String page(JsonObject community, String name) {
        return "http://127.0.0.1:" + port() + "/pages/" + str(community, "slug") + "/" + name;
    }

    private JsonObject newCommunity(String name, String slug, String ancestry) {
        JsonObject c = obj("id", nextId(), "name", name, "slug", slug, "ancestry", ancestry,
                "ancestry_depth", ancestry.isEmpty() ? 0 : ancestry.split("/").length,
                "open", true, "multi", false, "accent_color", "#1E88E5", "domain", "",
                "social_sharing", true, "allow_verified_users", true, "custom_fields_version", "1",
                "terms_updated_at", now());
        c.add("integrations", new JsonObject());
        c.add("routes", new JsonObject());
        c.add("menu_items", new JsonArray());
        c.add("custom_fields", new JsonArray());
        c.add("translations", arrOf(obj("key", "micro_community_name", "lang", "en", "value", "community")));
        communities.put(id(c), c);
        settings.put(id(c), obj("direct_messaging_model", "everyone"));
        for (String[] doc : new String[][]{{"terms_of_service", "Terms of service"},
                {"privacy_policy", "Privacy policy"}, {"data_policy", "Data policy"}}) {
            documents.put(id(c) + "/" + doc[0], obj("id", nextId(), "body",
                    doc[1] + " of " + name + ".", "updated_at", now()));
        }
        return c;
    }

    // ------------------------------------------------------------------ paging and JSON helpers

    /** Newest first; max_id (or before, after) pages back, min_id forward; limit caps the page. */
    private JsonArray page(Req r, List<JsonObject> list, View view) {
        String maxId = first(r.param("max_id"), r.param("before"), r.param("after"));
        String minId = r.param("min_id");
        int limit = r.param("limit").matches("\\d+") ? Integer.parseInt(r.param("limit")) : PAGE;
        boolean ranked = list instanceof RankedList;
        List<JsonObject> ordered = ranked ? list : list.stream()
                .sorted(Comparator.comparingLong((JsonObject o) -> Long.parseLong(id(o))).reversed())
                .collect(Collectors.toList());
        if (r.param("order").equals("asc")) java.util.Collections.reverse(ordered);
        int start = 0;
        if (!maxId.isEmpty()) {
            start = ordered.size();
            for (int i = 0; i < ordered.size(); i++) {
                if (id(ordered.get(i)).equals(maxId)) start = i + 1;
            }
            if (!ranked && start == ordered.size() && maxId.matches("\\d+")) {
                start = (int) ordered.stream().filter(o -> Long.parseLong(id(o)) >= Long.parseLong(maxId)).count();
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < ordered.size() && page.size() < limit; i++) {
            if (!minId.isEmpty() && Long.parseLong(id(ordered.get(i))) <= Long.parseLong(minId)) continue;
            page.add(view.render(ordered.get(i), r));
        }
        return page;
    }

    private static List<JsonObject> ranked(List<JsonObject> list, java.util.function.ToLongFunction<JsonObject> score) {
        RankedList ranked = new RankedList();
        list.stream().sorted(Comparator.comparingLong(score).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject o) -> Long.parseLong(id(o))).reversed()))
                .forEach(ranked::add);
        return ranked;
    }

    private static List<JsonObject> select(Map<String, JsonObject> map, Predicate<JsonObject> filter) {
        return map.values().stream().filter(filter).collect(Collectors.toList());
    }

    private static JsonObject first(Collection<JsonObject> items, Predicate<JsonObject> filter) {
        return items.stream().filter(filter).findFirst().orElse(null);
    }

    private static String first(String... values) {
        for (String v : values) if (!v.isEmpty()) return v;
        return "";
    }

    private static <T> T found(T value) throws Failure {
        if (value == null) throw new Failure(404, "error", "Not found");
        return value;
    }

    private static String id(JsonObject o) {
        return str(o, "id");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String inner(String key, String prefix) {
        return key.substring(prefix.length() + 1, key.length() - 1);
    }

    private static JsonArray arrOf(JsonElement... values) {
        JsonArray a = new JsonArray();
        for (JsonElement v : values) a.add(v);
        return a;
    }

    private static JsonArray arr(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    private JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    /** UTC with milliseconds, so that the text sorts in time order. */
    private static String now() {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(java.time.ZoneOffset.UTC).format(Instant.now());
    }

    // ------------------------------------------------------------------ HTTP

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Object result;
            synchronized (this) {
                result = dispatch(exchange);
            }
            if (result == null) {
                status = 204;
                out = new byte[0];
            } else if (result instanceof Created) {
                status = 201;
                out = gson.toJson(((Created) result).body).getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof byte[]) {
                out = (byte[]) result;
                type = "application/octet-stream";
            } else if (result instanceof String) {
                out = ((String) result).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else {
                out = gson.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Failure f) {
            status = f.status;
            JsonObject errors = new JsonObject();
            errors.add(f.field, arr(f.getMessage()));
            JsonObject body = new JsonObject();
            body.add("errors", errors);
            out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = ("{\"errors\":{\"error\":[" + gson.toJson(String.valueOf(e)) + "]}}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, status == 204 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException, Failure {
        Req r = new Req(exchange);
        String[] segments = r.pathText.split("/");
        for (Route route : routes) {
            if (route.method.equals(r.method) && route.matches(segments, r.path)) {
                authorize(r);
                return route.handler.handle(r);
            }
        }
        throw new Failure(404, "error", "No route for " + r.method + " /" + r.pathText);
    }

    /** Works out the caller's community and user from the Authorization header. */
    private void authorize(Req r) throws Failure {
        // A header in neither scheme, such as the AWS Signature Version 4 header that S3 and
        // Cognito calls carry, passes with no user and the root community. No signature is
        // checked, whereas S3 refuses a request whose signature does not match with 403.
        String auth = r.header("Authorization");
        r.communityId = clients.get(ROOT_CLIENT);
        if (auth.startsWith("Bearer ")) {
            Token t = tokens.get(auth.substring(7).trim());
            boolean expired = t != null && t.expiresAt < Instant.now().getEpochSecond();
            if ((t == null || expired) && r.pathText.equals("api/v1/oauth/token")) return; // a refresh comes with the old token
            if (t == null || t.access.startsWith("slt-") || expired) {
                // This 401 carries no WWW-Authenticate header, which a bearer-token resource
                // server sends with its 401 answers.
                throw new Failure(401, "error", "The access token is invalid");
            }
            r.communityId = t.communityId;
            r.userId = t.userId;
        } else if (auth.startsWith("Basic ")) {
            String client;
            try {
                client = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                client = "";
            }
            if (!clients.containsKey(client)) throw new Failure(401, "error", "client authentication failed");
            r.communityId = clients.get(client);
            r.basic = true;
        }
    }

    interface Handler {
        Object handle(Req r) throws Failure;
    }

    /** A handler's answer for a thing that it has just made: 201 Created. */
    static final class Created {
        final JsonElement body;

        Created(JsonElement body) {
            this.body = body;
        }
    }

    interface View {
        JsonElement render(JsonObject item, Req r);
    }

    static final class RankedList extends ArrayList<JsonObject> {
    }

    static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String[] pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }

        boolean matches(String[] segments, Map<String, String> params) {
            if (segments.length != pattern.length) return false;
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
                } else if (!pattern[i].equals(segments[i])) {
                    return false;
                }
            }
            params.putAll(found);
            return true;
        }
    }

    static final class Token {
        final String communityId, userId, access, refresh;
        long expiresAt = Instant.now().getEpochSecond() + TOKEN_SECONDS;

        Token(String communityId, String userId, String access, String refresh) {
            this.communityId = communityId;
            this.userId = userId;
            this.access = access;
            this.refresh = refresh;
        }
    }

    static final class Failure extends Exception {
        final int status;
        final String field;

        Failure(int status, String field, String message) {
            super(message);
            this.status = status;
            this.field = field;
        }
    }

    /** One request: path parameters, query, and the body read as flat form fields and files. */
    static final class Req {
        final String method, pathText;
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final byte[] body;
        final HttpExchange exchange;
        String communityId, userId;
        boolean basic;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String raw = exchange.getRequestURI().getRawPath();
            pathText = raw.replaceAll("^/+|/+$", "");
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.US), v.get(0)));
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            body = readAll(exchange.getRequestBody());
            String contentType = header("Content-Type");
            if (contentType.startsWith("application/json") || contentType.startsWith("application/x-amz-json")) {
                flatten("", JsonParser.parseString(new String(body, StandardCharsets.UTF_8)), form);
            } else if (contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (header("x-amz-content-sha256").isEmpty()) { // else an S3 object's bytes
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
        }

        /** A view of the same caller for nested renders that must not inherit query includes. */
        Req(Req other) {
            exchange = other.exchange;
            body = other.body;
            method = other.method;
            pathText = other.pathText;
            communityId = other.communityId;
            userId = other.userId;
        }

        String header(String name) {
            return headers.getOrDefault(name.toLowerCase(Locale.US), "");
        }

        String path(String name) {
            return path.getOrDefault(name, "");
        }

        boolean has(String name) {
            return form.containsKey(name) || query.containsKey(name);
        }

        /** A body field or a query value; "" when neither is given. */
        String param(String name) {
            if (form.containsKey(name)) return form.get(name);
            if (query.containsKey(name)) return query.get(name);
            return "";
        }

        private static void flatten(String prefix, JsonElement e, Map<String, String> out) {
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                    flatten(prefix.isEmpty() ? entry.getKey() : prefix + "[" + entry.getKey() + "]", entry.getValue(), out);
                }
            } else if (e.isJsonArray()) {
                JsonArray array = e.getAsJsonArray();
                for (int i = 0; i < array.size(); i++) flatten(prefix + "[" + i + "]", array.get(i), out);
            } else if (!(e instanceof JsonNull)) {
                out.put(prefix, ((JsonPrimitive) e).getAsString());
            }
        }

        private static void parseForm(String text, Map<String, String> out) throws UnsupportedEncodingException {
            if (text == null || text.isEmpty()) return;
            Map<String, Integer> counts = new HashMap<>();
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (key.endsWith("[]")) {
                    int n = counts.merge(key, 1, Integer::sum) - 1;
                    key = key.substring(0, key.length() - 2) + "[" + n + "]";
                }
                out.put(key, value);
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            Map<String, Integer> counts = new HashMap<>();
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = head.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
                if (name.endsWith("[]")) {
                    int n = counts.merge(name, 1, Integer::sum) - 1;
                    name = name.substring(0, name.length() - 2) + "[" + n + "]";
                }
                if (head.contains("filename=")) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
