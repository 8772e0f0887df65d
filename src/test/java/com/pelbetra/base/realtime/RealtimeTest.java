/*
 * Checks end to end that a message one member posts through the backend's HTTP API shows up live
 * in another member's open direct chat. The backend is started once for the class and shared by
 * the test. The test signs a user in, gets a token for the other member by password login, and has
 * that member create a chat with the user. It then opens the chat screen, waits until a channel
 * named "chats-…" is attached, and only then posts and polls the chat's adapter. After each test
 * the realtime client is closed and preferences are reset.
 */
package com.pelbetra.base.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.DirectMessagingActivity;
import com.pelbetra.base.adapters.GroupChatAdapter;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.ZeroStateLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;

import io.ably.lib.realtime.Channel;
import io.ably.lib.realtime.ChannelState;
import io.ably.lib.realtime.ConnectionState;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.backend.Backend;

/**
 * The realtime channel from the program's start: the app's AblyClient connects to the realtime
 * replacement that the backend stand-in starts, and the open chat hears what another member sends.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeTest {
    private static final String BASE = "http://127.0.0.1:8484/";
    /**
     * Set once in startBackend and used to create the other member directly in the backend.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @After
    public void signOut() {
        // Closing the realtime connection first means a channel attached here is not still
        // attached when the next test starts.
        TestBackend.app().ablyClient().close();
        TestBackend.app().preferences().reset();
    }

    @Test
    public void messageFromAnotherMemberReachesTheOpenChat() throws Exception {
        // The returned id is the one put in the chat intent below; this member only signs in
        // through the token call.
        String bob = backend.addUser("bob", "bob@example.com", "password1");
        User me = TestBackend.signIn("alice");
        OkHttpClient http = new OkHttpClient();
        // No bearer token is passed, so only the basic client header is sent; the access_token
        // read from the reply is the bearer used for every later call.
        String bobToken = call(http, new Request.Builder().url(BASE + "api/v1/oauth/token?grant_type=password")
                .header("Authorization", Credentials.basic("local", "local"))
                .post(new FormBody.Builder().add("username", "bob").add("password", "password1").build()), null)
                .get("access_token").getAsString();
        // The other member creates the chat with the signed-in user's id as the only entry, so the
        // chat id is read from the reply's chat object.
        String chatId = call(http, new Request.Builder().url(BASE + "api/v1/direct_messages")
                .post(new FormBody.Builder().add("user_ids[0]", me.getId()).build()), bobToken)
                .getAsJsonObject("chat").get("id").getAsString();

        DirectMessagingActivity chat = Robolectric.buildActivity(DirectMessagingActivity.class,
                IntentFactory.chat(RuntimeEnvironment.getApplication(), Collections.singletonList(bob))).setup().get();
        // The chat listens once its channel is attached on the app's realtime connection.
        TestBackend.await("the message", 20, () -> {
            // The client can still be null before the app connects; returning false lets await
            // retry instead of throwing.
            if (TestBackend.app().ablyClient().getClient() == null) return false;
            for (Channel channel : TestBackend.app().ablyClient().getClient().channels.values()) {
                if (channel.state == ChannelState.attached && channel.name.startsWith("chats-")) return true;
            }
            return false;
        });

        // Sent only after the attach wait, so the chat is already listening when the message is
        // published.
        call(http, new Request.Builder().url(BASE + "api/v1/chats/" + chatId + "/chat_messages")
                .post(new FormBody.Builder().add("chat_message[body]", "hello from bob").build()), bobToken);

        GroupChatAdapter adapter = (GroupChatAdapter) ((ZeroStateLayout) chat.findViewById(R.id.activity_direct_messaging_zero_state))
                .getRecyclerView().getAdapter();
        // Delivery is asynchronous, so the item count is polled up to the limit instead of read
        // once.
        TestBackend.await("the message", 20, () -> adapter.getItemCount() > 0);
        // Item 0 is the only message in this new chat.
        assertEquals("hello from bob", adapter.getItem(0).getBody());
        assertEquals("bob", adapter.getItem(0).getUser().getUsername());
    }

    /**
     * Adds a bearer header only when a token is given. The body is read before the status check,
     * so a failure's IOException carries the code and the reply text. A success must parse as a
     * JSON object or getAsJsonObject throws. The response is closed by the try block either way.
     */
    private static JsonObject call(OkHttpClient http, Request.Builder request, String token) throws IOException {
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (okhttp3.Response response = http.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) throw new IOException(response.code() + " " + text);
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }
}
