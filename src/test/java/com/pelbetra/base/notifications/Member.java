/*
 * Drives the backend's REST API as a second signed-in user, so tests can cause posts, likes,
 * follows and account links that the app under test then hears about. The constructor trades a
 * username and a fixed password for an OAuth access token through the password grant. Every later
 * action goes through send, which adds that token as a bearer header, and then call, which runs
 * the request, turns a non-success status into an IOException and parses the reply as a JSON
 * object. The token is set only in the constructor, so a member can act only once its sign-in has
 * succeeded.
 */
package com.pelbetra.base.notifications;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Another member, acting on the backend stand-in from a device of their own. */
public final class Member {
    /**
     * Ends in a slash, so every path below is appended without a leading one.
     */
    private static final String BASE = "http://127.0.0.1:8484/";
    /**
     * One client per member, reused for all of its requests.
     */
    private final OkHttpClient http = new OkHttpClient();
    private final String token;

    public Member(String username) throws IOException {
        // The token request authenticates the client with HTTP basic credentials and sends the
        // user's credentials as a form. The reply's access_token becomes the bearer token. A
        // refused sign-in throws from call, so no member is built.
        token = call(new Request.Builder().url(BASE + "api/v1/oauth/token?grant_type=password")
                .header("Authorization", Credentials.basic("local", "local"))
                .post(new FormBody.Builder().add("username", username).add("password", "password1").build()))
                .get("access_token").getAsString();
    }

    /**
     * Returns the new post's id as the backend's JSON reply gives it.
     */
    public String post(String parentId, String body) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("post[body]", body);
        // With a null parentId the post is top-level; otherwise it is a reply to that post.
        if (parentId != null) form.add("post[parent_id]", parentId);
        return send("POST", "api/v1/posts", form.build()).get("id").getAsString();
    }

    public void like(String postId) throws IOException {
        // An empty form rather than null, because OkHttp refuses a POST without a request body.
        send("POST", "api/v1/posts/" + postId + "/likes", new FormBody.Builder().build());
    }

    public void follow(String userId) throws IOException {
        send("POST", "api/v1/users/" + userId + "/follows", new FormBody.Builder().build());
    }

    public void link(String provider, String uid, String providerToken) throws IOException {
        send("POST", "api/v1/provider_accounts", new FormBody.Builder().add("provider_account[provider]", provider)
                .add("provider_account[provider_uid]", uid).add("provider_account[token]", providerToken).build());
    }

    /** Accepts the community's current terms. */
    public void acceptTerms() throws IOException {
        // The current terms' id is read first because the acceptance path is built from it; the
        // GET passes a null body, as OkHttp requires for GET.
        String terms = send("GET", "api/v1/client/terms_of_service", null).get("id").getAsString();
        send("POST", "api/v1/client/terms_of_service/" + terms + "/acceptance",
                new FormBody.Builder().add("accepted", "true").build());
    }

    private JsonObject send(String method, String path, RequestBody body) throws IOException {
        return call(new Request.Builder().url(BASE + path).header("Authorization", "Bearer " + token).method(method, body));
    }

    private JsonObject call(Request.Builder request) throws IOException {
        // try-with-resources closes the response even when the status check below throws,
        // releasing its connection.
        try (okhttp3.Response response = http.newCall(request.build()).execute()) {
            // The body is read before the status check so that the exception message carries the
            // server's reply.
            String text = response.body().string();
            if (!response.isSuccessful()) throw new IOException(response.code() + " " + text);
            // A reply that is not a JSON object, such as an array, fails here rather than being
            // returned.
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }
}
