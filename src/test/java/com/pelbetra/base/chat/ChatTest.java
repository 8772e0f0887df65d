/*
 * Drives group chat, direct conversations, their settings and presence through the app's screens.
 * The signed-in member is set by TestBackend.signIn, and other members are played by Peer, which
 * talks to the local Backend over plain HTTP with its own OAuth token. Helpers open screens the
 * way a user reaches them, chatLog and find read the messages a screen's adapter holds, write and
 * readable work on the comment bar, and photoDrawn waits for an image row to finish loading. Each
 * test polls with TestBackend.await while the app's network calls finish off the main thread, then
 * checks both the screen and what the Backend stored. After each test the realtime client is
 * closed and preferences are reset, so the next test signs in fresh.
 */
package com.pelbetra.base.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.DirectMessagingActivity;
import com.pelbetra.base.activities.DirectMessagingSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.SplashActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.adapters.GroupChatAdapter;
import com.pelbetra.base.create.CreatePostTest;
import com.pelbetra.base.fragments.ConversationsFragment;
import com.pelbetra.base.fragments.GroupChatFragment;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.backend.Backend;

/**
 * Group chat, direct conversations and their settings, and who is online, from the app's own
 * screens against the backend stand-in and its realtime replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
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
        TestBackend.app().ablyClient().close();
        TestBackend.app().preferences().reset();
    }

    /** Another member, signed in on a device of their own. */
    static final class Peer {
        /**
         * One client is shared by every Peer, and each response is closed after its call through
         * try-with-resources.
         */
        private static final OkHttpClient HTTP = new OkHttpClient();
        final String id, token;

        Peer(String username) throws IOException {
            // addUser returns the new member's id, and the token then comes from the password
            // grant, as a device's sign-in would get it.
            id = backend.addUser(username, username + "@example.com", "password1");
            token = call("POST", "api/v1/oauth/token?grant_type=password", new FormBody.Builder()
                    .add("username", username).add("password", "password1").build(), null)
                    .getAsJsonObject().get("access_token").getAsString();
        }

        JsonElement send(String method, String path, FormBody form) throws IOException {
            return call(method, path, form, token);
        }

        /** Starts (or finds) the conversation with these members; returns its chat's id. */
        String dm(String... userIds) throws IOException {
            FormBody.Builder form = new FormBody.Builder();
            // The repeated user_ids[] field sends the members as a form array. The Backend answers
            // with the conversation wrapped under chat.
            for (String userId : userIds) form.add("user_ids[]", userId);
            return send("POST", "api/v1/direct_messages", form.build()).getAsJsonObject()
                    .getAsJsonObject("chat").get("id").getAsString();
        }

        /** Joins the group; returns its chat's id. */
        String join(String groupId) throws IOException {
            // Joining comes first because the group's chat is fetched afterwards as a member.
            send("POST", "api/v1/groups/" + groupId + "/join", new FormBody.Builder().build());
            return send("GET", "api/v1/groups/" + groupId + "/chat", null).getAsJsonObject().get("id").getAsString();
        }

        void say(String chatId, String body) throws IOException {
            send("POST", "api/v1/chats/" + chatId + "/chat_messages",
                    new FormBody.Builder().add("chat_message[body]", body).build());
        }

        private static JsonElement call(String method, String path, FormBody form, String token) throws IOException {
            Request.Builder request = new Request.Builder().url("http://127.0.0.1:8484/" + path).method(method, form);
            // With no token the call uses basic client credentials, which is how the constructor
            // asks for a token before it has one.
            request.header("Authorization", token == null ? Credentials.basic("local", "local") : "Bearer " + token);
            try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
                String text = response.body().string();
                // Any non-2xx answer becomes an IOException with the code and body, so a failed
                // Backend call fails the test with that message.
                if (!response.isSuccessful()) throw new IOException(response.code() + " " + text);
                // An empty body gives null rather than a parse error, so callers that chain
                // getAsJsonObject rely on the endpoint returning a body.
                return text.isEmpty() ? null : JsonParser.parseString(text);
            }
        }
    }

    static GroupChatAdapter chatLog(View screen, int zeroStateId) {
        // The zero-state layout wraps the recycler, so the adapter is reached through it, and the
        // cast holds on both the group and the direct screens.
        return (GroupChatAdapter) ((ZeroStateLayout) screen.findViewById(zeroStateId)).getRecyclerView().getAdapter();
    }

    static ChatMessage find(GroupChatAdapter log, String body) {
        for (int i = 0; i < log.getItemCount(); i++) {
            // Returns the first message with exactly that body, or null, so tests give every
            // message a unique body.
            if (body.equals(log.getItem(i).getBody())) return log.getItem(i);
        }
        return null;
    }

    /** Types into the screen's comment bar and sends. */
    static void write(View bar, String text) {
        ((EditText) bar.findViewById(R.id.view_comment_bar_txt_input)).setText(text);
        TestBackend.tap(bar.findViewById(R.id.view_comment_bar_btn_post));
    }

    /** The bar's hint and text read on its input's mid band, between its toggle and post buttons. */
    static void readable(View bar) {
        EditText input = bar.findViewById(R.id.view_comment_bar_txt_input);
        // Layer 1 of the input's background is the gradient the text sits on, and its default
        // color is what the contrast is measured against.
        int behind = ((GradientDrawable) ((LayerDrawable) bar.findViewById(R.id.view_comment_bar_input).getBackground())
                .getDrawable(1)).getColor().getDefaultColor();
        // The hint only has to beat a 2.4 to 1 ratio, while the typed text needs the stricter 4.5
        // to 1.
        assertTrue("the hint reads", ColorUtils.calculateContrast(input.getCurrentHintTextColor(), behind) > 2.4);
        assertTrue("the text reads", ColorUtils.calculateContrast(input.getCurrentTextColor(), behind) > 4.5);
    }

    /** A 400x300 PNG, as a camera or the gallery hands one over. */
    static byte[] picture() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An all-black image is enough, since only its size and format matter to the upload.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    /** Waits for the log's photo to be drawn in its row, its spinner gone, inside the screen. */
    static void photoDrawn(RecyclerView rows, GroupChatAdapter log) throws InterruptedException {
        TestBackend.await("the photo drawn", 20, () -> {
            for (int i = 0; i < log.getItemCount(); i++) {
                // Only image rows are checked, and only those the layout manager has laid out.
                // Rows off the screen give null and are skipped.
                View row = "image".equals(log.getItem(i).getType()) ? rows.getLayoutManager().findViewByPosition(i) : null;
                if (row != null && ((ImageView) row.findViewById(R.id.view_chat_media_image)).getDrawable() != null
                        && !row.findViewById(R.id.view_chat_media_spinner).isShown()) {
                    // shown fails the wait with its own message if the drawn photo lies outside
                    // the screen, instead of letting the wait time out.
                    TestBackend.shown(row.findViewById(R.id.view_chat_media_image));
                    return true;
                }
            }
            return false;
        });
    }

    /** The conversation with bob, opened from his profile's chat button. */
    static DirectMessagingActivity chatFromProfile(String userId) throws InterruptedException {
        Activity profile = Robolectric.buildActivity(UserActivity.class,
                IntentFactory.user(RuntimeEnvironment.getApplication(), userId)).setup().get();
        // The header's name fills in once the profile loads, and tapping the chat button earlier
        // could act on an empty profile.
        TestBackend.await("the profile", 20, () -> ((TextView) profile.findViewById(R.id.view_user_header_name)).getText().length() > 0);
        TestBackend.tap(profile.findViewById(R.id.view_user_header_chat_button));
        DirectMessagingActivity chat = Robolectric.buildActivity(DirectMessagingActivity.class,
                TestBackend.started(profile, DirectMessagingActivity.class)).setup().get();
        TestBackend.await("the conversation", 20, () -> ((TextView) chat.findViewById(R.id.activity_direct_messaging_title))
                .getText().length() > 0);
        return chat;
    }

    /** The group's screen, opened on its chat page. */
    static GroupViewActivity openGroupChat(String groupId) throws InterruptedException {
        GroupViewActivity group = Robolectric.buildActivity(GroupViewActivity.class,
                IntentFactory.group(RuntimeEnvironment.getApplication(), groupId, null)).setup().get();
        ViewPager pages = group.findViewById(R.id.activity_group_view_view_pager);
        // The pager's adapter is set only after the group has loaded. Page 1 is the chat page, and
        // it is switched to without animation.
        TestBackend.await("the group", 20, () -> pages.getAdapter() != null);
        pages.setCurrentItem(1, false);
        return group;
    }

    static View chatPage(GroupViewActivity group) {
        // get throws if no GroupChatFragment has been attached.
        return group.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroupChatFragment).findFirst().get().getView();
    }

    @Test
    public void groupChatShowsHistorySendsTextAndPhotoAndHearsAnotherMember() throws Exception {
        User me = TestBackend.signIn("gina");
        Peer hank = new Peer("hank");
        String groupId = backend.addGroup("Knitters", "open", me.getId());
        String chatId = hank.join(groupId);
        // The introduction endpoint posts a member introduction, which the chat shows as its own
        // row with the member's avatar.
        hank.send("POST", "api/v1/chats/" + chatId + "/chat_messages/introduction", new FormBody.Builder().build());
        hank.say(chatId, "welcome");

        GroupViewActivity group = openGroupChat(groupId);
        View chat = chatPage(group);
        GroupChatAdapter log = chatLog(chat, R.id.fragment_group_chat_zero_state_layout);
        RecyclerView rows = ((ZeroStateLayout) chat.findViewById(R.id.fragment_group_chat_zero_state_layout)).getRecyclerView();
        TestBackend.await("the chat's history", 20, () -> find(log, "welcome") != null && rows.getChildCount() > 0);
        TestBackend.shown(rows.getChildAt(0)); // under the name bar, not below an empty header
        // hank's introduction: his avatar opens his profile.
        TestBackend.await("hank's introduction", 20, () -> rows.getChildCount() > 1);
        // Position 1 holds the introduction, just below the newer welcome message.
        TestBackend.tap(rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.delegate_group_chat_intro_user_icon));
        assertEquals(hank.id, TestBackend.started(group, UserActivity.class).getStringExtra(UserActivity.EXTRA_USER_ID));
        // With the header collapsed, the pill over the chat brings it back.
        AppBarLayout header = group.findViewById(R.id.activity_group_view_appbar_layout);
        // The header is collapsed without animation, and idling a second lets the layout settle
        // before its top is read. A negative top means collapsed.
        header.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("collapsed", header.getTop() < 0);
        TestBackend.tap(group.findViewById(R.id.view_chat_pill_container));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A top of 0 means the pill expanded the header again.
        assertEquals(0, header.getTop());

        View bar = group.findViewById(R.id.view_group_bottom_bar_comment_bar);
        readable(bar);
        write(bar, "hello knitters");
        TestBackend.await("my message", 20, () -> find(log, "hello knitters") != null);

        // A photo from the gallery, through the bar's media buttons.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(CreatePostTest.GalleryProvider.class, "gallery");
        Uri photo = Uri.parse("content://gallery/yarn.png");
        byte[] yarn = picture();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(photo,
                () -> new ByteArrayInputStream(yarn));
        TestBackend.tap(bar.findViewById(R.id.view_comment_bar_btn_toggle));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        TestBackend.tap(bar.findViewById(R.id.view_comment_bar_btn_gallery));
        Intent result = new Intent();
        result.setData(photo);
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker;
        // Other screens may have been started for a result first, so the loop skips them until it
        // reaches the ACTION_GET_CONTENT picker.
        do picker = shadowOf(group).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_GET_CONTENT.equals(picker.getAction()));
        // A RESULT_OK carrying the photo uri is what a gallery app hands back.
        shadowOf(group).receiveResult(picker, Activity.RESULT_OK, result);
        TestBackend.await("the photo in the bar", 20, () -> bar.findViewById(R.id.view_comment_bar_media_image).getVisibility() == View.VISIBLE);
        TestBackend.tap(bar.findViewById(R.id.view_comment_bar_btn_post));
        photoDrawn(rows, log);

        hank.say(chatId, "nice yarn");
        TestBackend.await("hank's message while the chat is open", 20, () -> find(log, "nice yarn") != null);
        assertEquals("hank", find(log, "nice yarn").getUser().getUsername());
        // The Backend holds five messages: the introduction, welcome, the typed text, the photo
        // and the peer's reply.
        assertEquals(5, hank.send("GET", "api/v1/chats/" + chatId + "/chat_messages", null).getAsJsonArray().size());
    }

    @Test
    public void aReportedGroupChatMessageKeepsItsOwnRowWhileNewerOnesArrive() throws Exception {
        User me = TestBackend.signIn("ivy");
        Peer jack = new Peer("jack");
        String groupId = backend.addGroup("Gardeners", "open", me.getId());
        String chatId = jack.join(groupId);
        jack.say(chatId, "buy cheap seeds");

        // Drawing the row asks for its author's presence; the answer redraws the row in a new holder,
        // which closes its options, so the long press waits for it as a user waits for the screen.
        TestObserver<String> presence = PresenceClient.stream.test();
        View chat = chatPage(openGroupChat(groupId));
        GroupChatAdapter log = chatLog(chat, R.id.fragment_group_chat_zero_state_layout);
        RecyclerView rows = ((ZeroStateLayout) chat.findViewById(R.id.fragment_group_chat_zero_state_layout)).getRecyclerView();
        TestBackend.await("the message and its author's presence", 20,
                () -> find(log, "buy cheap seeds") != null && rows.getChildCount() > 0 && presence.valueCount() > 0);
        // Disposed once an answer has arrived, and the two-second idle lets the redraw finish
        // before the long press.
        presence.dispose();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View spam = rows.getLayoutManager().findViewByPosition(0);
        // The long press opens the row's options. options is kept as a view reference so it can
        // still be tapped after the newer message arrives.
        TestBackend.shown(spam.findViewById(R.id.delegate_group_chat_received_container)).performLongClick();
        View options = spam.findViewById(R.id.delegate_group_chat_received_options);

        // A newer message comes in above while the options are open; then the old one is reported.
        jack.say(chatId, "the tulips are up");
        TestBackend.await("the newer message", 20, () -> find(log, "the tulips are up") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestBackend.tap(options.findViewById(R.id.view_chat_options_report));
        TestBackend.await("the report", 20, () -> {
            try {
                return jack.send("GET", "api/v1/chats/" + chatId + "/chat_messages", null).toString().contains("reported_by");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        Thread.sleep(200); // the app's own answer to the report comes on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the report, the newest message stays first and the reported one keeps its own row
        // with its body intact.
        assertEquals("the tulips are up", log.getItem(0).getBody());
        assertEquals("buy cheap seeds", log.getItem(1).getBody());
    }

    @Test
    public void conversationsListShowsUnreadCountsAndOpensOne() throws Exception {
        User me = TestBackend.signIn("olga");
        Peer pete = new Peer("pete"), quinn = new Peer("quinn");
        // dm with only the signed-in member's id starts a two-person conversation from the peer's
        // side.
        String peteChat = pete.dm(me.getId());
        pete.say(peteChat, "one");
        pete.say(peteChat, "two");
        quinn.say(quinn.dm(me.getId()), "hi");

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the intent in place, so TestBackend.started can still take it.
        TestBackend.await("the main screen", 20, () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestBackend.started(splash, MainActivity.class)).setup().get();
        ConversationsFragment fragment = (ConversationsFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.activity_main_dms_container);
        RecyclerView list = ((ZeroStateLayout) fragment.getView().findViewById(R.id.fragment_conversations_zero_state_layout)).getRecyclerView();
        // Exactly two rows means both conversations have loaded.
        TestBackend.await("both conversations", 20, () -> list.getChildCount() == 2);

        // Newest first: quinn's, then pete's with two unread.
        View quinnRow = list.getChildAt(0), peteRow = list.getChildAt(1);
        // The counts are messages unread by the signed-in member: one from the second peer and two
        // from the first.
        assertEquals("1", ((TextView) quinnRow.findViewById(R.id.view_chat_conversation_count_label)).getText().toString());
        assertEquals("2", ((TextView) peteRow.findViewById(R.id.view_chat_conversation_count_label)).getText().toString());
        // The list is the main screen's end drawer, which the feed's messages button opens.
        TestBackend.tap(main.findViewById(R.id.fragment_feed_toolbar_btn_right));
        // A row shows the avatar, its presence dot and the count as a round badge, not 0 px or full-width bars.
        TestBackend.shown(peteRow.findViewById(R.id.view_chat_conversation_icon));
        // Equal width and height is how the test checks that the status dot and the count badge
        // are round rather than bars.
        for (int part : new int[]{R.id.view_chat_conversation_status, R.id.view_chat_conversation_count_shape}) {
            View shown = TestBackend.shown(peteRow.findViewById(part));
            assertEquals(shown.getWidth(), shown.getHeight());
        }
        TestBackend.tap(peteRow);
        DirectMessagingActivity chat = Robolectric.buildActivity(DirectMessagingActivity.class,
                TestBackend.started(main, DirectMessagingActivity.class)).setup().get();
        GroupChatAdapter log = chatLog(chat.getWindow().getDecorView(), R.id.activity_direct_messaging_zero_state);
        TestBackend.await("pete's messages", 20, () -> find(log, "two") != null && find(log, "one") != null);
        // Opening it reads it.
        TestBackend.await("the count cleared", 20, () -> list.getChildAt(1).findViewById(R.id.delegate_conversation_single_count).getVisibility() == View.GONE);
    }

    @Test
    public void directConversationFromAProfileExchangesMessagesAndSwipesForOptions() throws Exception {
        TestBackend.signIn("rita");
        Peer sam = new Peer("sam");
        // getCurrentUserBlocking reads the member that signIn stored.
        User rita = TestBackend.app().usersService().getCurrentUserBlocking();
        sam.say(sam.dm(rita.getId()), "are you there?");

        DirectMessagingActivity chat = chatFromProfile(sam.id);
        // The title shows the other member's username with an @ prefix.
        assertEquals("@sam", ((TextView) chat.findViewById(R.id.activity_direct_messaging_title)).getText().toString());
        GroupChatAdapter log = chatLog(chat.getWindow().getDecorView(), R.id.activity_direct_messaging_zero_state);
        TestBackend.await("sam's message", 20, () -> find(log, "are you there?") != null);
        readable(chat.findViewById(R.id.activity_direct_messaging_comment_bar));
        write(chat.findViewById(R.id.activity_direct_messaging_comment_bar), "yes, here");
        TestBackend.await("my reply", 20, () -> find(log, "yes, here") != null);

        // A long press on sam's message shows its options; his row slides left under the finger.
        RecyclerView rows = ((ZeroStateLayout) chat.findViewById(R.id.activity_direct_messaging_zero_state)).getRecyclerView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the rows' change animations end
        // Position 1 is the peer's message, below the reply just sent at position 0.
        View samRow = rows.getLayoutManager().findViewByPosition(1);
        TestBackend.shown(samRow.findViewById(R.id.delegate_group_chat_received_container)).performLongClick();
        View options = samRow.findViewById(R.id.delegate_group_chat_received_options);
        assertEquals(View.VISIBLE, options.getVisibility());
        TestBackend.tap(options.findViewById(R.id.view_chat_options_copy_text));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("are you there?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View row = TestBackend.shown(rows.getLayoutManager().findViewByPosition(1));
        // The drag starts at 80% of the row's width and at its vertical middle.
        float x = row.getWidth() * 0.8f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves of 10 px drag the finger 200 px left, and idling after each move lets the
        // touch handler respond.
        for (int step = 1; step <= 20; step++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - step * 10, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One draw pass is made because a slide only advances as frames are drawn. The size is at
        // least 1 so that createBitmap gets valid dimensions.
        rows.draw(new Canvas(Bitmap.createBitmap(Math.max(1, rows.getWidth()), Math.max(1, rows.getHeight()), Bitmap.Config.ARGB_8888)));
        assertTrue("the row slides under the finger",
                row.findViewById(R.id.delegate_group_chat_received_container).getTranslationX() < 0);
        // The up event ends the gesture at the same 200 px offset as the last move.
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - 200, y, 0));

        // Backing out of the GIF picker leaves the conversation open.
        View bar = chat.findViewById(R.id.activity_direct_messaging_comment_bar);
        TestBackend.tap(bar.findViewById(R.id.view_comment_bar_btn_toggle));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        TestBackend.tap(bar.findViewById(R.id.view_comment_bar_btn_gif));
        // The next screen started for a result is the GIF picker, and a cancelled result must
        // leave the chat open.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(chat.isFinishing());

        // A photo, as the camera hands it to the bar.
        File photo = new File(chat.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), picture());
        ((CommentBarView) chat.findViewById(R.id.activity_direct_messaging_comment_bar)).setMedia(photo, CommentBarView.FileType.IMAGE);
        TestBackend.tap(chat.findViewById(R.id.view_comment_bar_btn_post));
        photoDrawn(rows, log);
    }

    @Test
    public void conversationSettingsMuteAndLeave() throws Exception {
        TestBackend.signIn("tara");
        Peer uma = new Peer("uma");
        DirectMessagingActivity chat = chatFromProfile(uma.id);
        // dm finds the conversation that chatFromProfile already opened, so chatId is that
        // conversation's id.
        String chatId = uma.dm(TestBackend.app().usersService().getCurrentUserBlocking().getId());

        TestBackend.tap(chat.findViewById(R.id.activity_direct_messaging_settings));
        Activity settings = Robolectric.buildActivity(DirectMessagingSettingsActivity.class,
                TestBackend.started(chat, DirectMessagingSettingsActivity.class)).setup().get();
        // One member row means the other member has loaded.
        TestBackend.await("the members", 20, () -> ((android.view.ViewGroup) settings.findViewById(R.id.activity_direct_messaging_settings_users)).getChildCount() == 1);
        TestBackend.shown(settings.findViewById(R.id.view_user_direct_messaging_settings_icon));

        // Muting turns the conversation's notifications off for me only.
        View mute = settings.findViewById(R.id.activity_direct_messaging_settings_notifications);
        android.widget.CompoundButton toggle = mute.findViewById(R.id.view_setting_toggle_switch);
        // The starting state is recorded, so the test checks a flip in either direction.
        boolean before = toggle.isChecked();
        TestBackend.tap(toggle);
        TestBackend.await("muted", 20, () -> toggle.isChecked() != before);
        TestBackend.await("the setting stored", 20, () -> {
            try {
                // notifications false on the signed-in member's side means muted, and an
                // IOException just means the wait polls again.
                return !myChatUser(chatId).getAsJsonObject("settings").get("notifications").getAsBoolean();
            } catch (IOException e) {
                return false;
            }
        });
        // Reopened, the settings show the conversation muted.
        Activity again = Robolectric.buildActivity(DirectMessagingSettingsActivity.class, settings.getIntent()).setup().get();
        TestBackend.await("the members again", 20, () -> ((android.view.ViewGroup) again.findViewById(R.id.activity_direct_messaging_settings_users)).getChildCount() == 1);
        assertFalse(((android.widget.CompoundButton) again.findViewById(R.id.activity_direct_messaging_settings_notifications).findViewById(R.id.view_setting_toggle_switch)).isChecked());

        TestBackend.tap(settings.findViewById(R.id.activity_direct_messaging_settings_leave));
        TestBackend.await("left", 20, settings::isFinishing);
        TestBackend.await("the conversation closes", 20, chat::isFinishing);
        // Leaving archives the chat for the signed-in member only, while the other member's copy
        // stays unarchived.
        assertTrue(myChatUser(chatId).get("archived").getAsBoolean());
        assertFalse(uma.send("GET", "api/v1/direct_messages/" + chatId, null).getAsJsonObject().get("archived").getAsBoolean());
    }

    /** The signed-in member's side of the conversation, as the backend keeps it. */
    private static JsonObject myChatUser(String chatId) throws IOException {
        // The app's stored access token is used, so the answer is the signed-in member's side of
        // the conversation.
        return Peer.call("GET", "api/v1/direct_messages/" + chatId, null,
                TestBackend.app().tokenService().getCurrentUserAccessToken().getAccessToken()).getAsJsonObject();
    }

    @Test
    public void membersWhoAreOnlineShowAsOnline() throws Exception {
        TestBackend.signIn("vera");
        Peer walt = new Peer("walt");
        // This member has no Peer and never signs in, so they have no presence.
        String absent = backend.addUser("xena", "xena@example.com", "password1");
        String me = TestBackend.app().usersService().getCurrentUserBlocking().getId();
        String chatId = walt.dm(me, absent);
        walt.say(chatId, "anyone?");

        // Presence follows whether the member holds a live token: the Peer has one, the added
        // member has none.
        assertTrue(TestBackend.app().usersService().getPresence(walt.id).blockingFirst().isPresent());
        assertFalse(TestBackend.app().usersService().getPresence(absent).blockingFirst().isPresent());

        DirectMessagingActivity chat = Robolectric.buildActivity(DirectMessagingActivity.class,
                IntentFactory.chat(RuntimeEnvironment.getApplication(), java.util.Arrays.asList(walt.id, absent))).setup().get();
        GroupChatAdapter log = chatLog(chat.getWindow().getDecorView(), R.id.activity_direct_messaging_zero_state);
        TestBackend.await("walt's message", 20, () -> find(log, "anyone?") != null);
        int online = ContextCompat.getColor(chat, R.color.online_color);
        RecyclerView rows = ((ZeroStateLayout) chat.findViewById(R.id.activity_direct_messaging_zero_state)).getRecyclerView();
        TestBackend.await("walt shown online", 20, () -> {
            View row = rows.getLayoutManager().findViewByPosition(0);
            if (row == null) return false;
            GradientDrawable dot = (GradientDrawable) row.findViewById(R.id.view_chat_user_status).getBackground();
            // The member counts as online once the status dot's fill color equals the online
            // color.
            return dot != null && dot.getColor() != null && dot.getColor().getDefaultColor() == online;
        });

        backend.expireTokens(walt.id); // walt signed out two hours ago: his token has run out
        assertFalse(TestBackend.app().usersService().getPresence(walt.id).blockingFirst().isPresent());
    }
}
