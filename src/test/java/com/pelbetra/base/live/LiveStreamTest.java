/*
 * Exercises live streaming under Robolectric against a local backend. One test starts a broadcast
 * from the streaming screen and ends it. The other watches a live post full screen until its
 * broadcaster ends it and a push message reaches the viewer. Every screen goes through start,
 * which records its controller so signOut can take it down after each test. Resetting the
 * preferences then drops the signed-in user. Checks compare the post as the app's post service
 * fetches it with what the screens show.
 */
package com.pelbetra.base.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.FullscreenLiveActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.StreamingActivity;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.FirebaseMessagingService;
import com.pelbetra.base.utils.IntentFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

/**
 * Going live and watching a live stream, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /**
     * Controllers of every screen started in the current test, in start order; the list is static
     * but cleared after each test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void signOut() {
        // Each screen is taken through pause, stop and destroy so its lifecycle callbacks run,
        // then the list is emptied for the next test.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        TestBackend.app().preferences().reset();
    }

    /**
     * Builds and sets up the screen and records its controller for teardown.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Matches only the whole text, not a part of it, and ignores visibility, so text on hidden
     * views counts.
     */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) return true;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Returns the first live post in list order, or null when there is none.
     */
    static Post livePost(List<Post> posts) {
        for (Post post : posts) {
            if (post.isLive()) return post;
        }
        return null;
    }

    @Test
    public void streamerGoesLiveAndEndsTheStream() throws InterruptedException {
        // The phone has a back and a front camera.
        for (int facing = 0; facing < 2; facing++) {
            // Facings 0 and 1 are CAMERA_FACING_BACK and CAMERA_FACING_FRONT, and each camera's id
            // reuses its facing value.
            Camera.CameraInfo camera = new Camera.CameraInfo();
            camera.facing = facing;
            ShadowCamera.addCameraInfo(facing, camera);
        }
        TestBackend.signIn("streamer");
        // The main screen's create menu starts the streaming screen so, with no post yet.
        StreamingActivity activity = start(StreamingActivity.class,
                IntentFactory.streaming(RuntimeEnvironment.getApplication(), ""));

        // The live message is matched by its exact string resource text.
        String live = activity.getString(R.string.activity_streaming_msg_you_are_now_live);
        View screen = activity.getWindow().getDecorView();
        TestBackend.await("the stream to go live", 20, () -> shows(screen, live));
        assertEquals(View.GONE, activity.findViewById(R.id.activity_streaming_status).getVisibility());
        // The streamer's post is found among all posts by its live flag.
        Post post = livePost(TestBackend.app().postService().posts(null, null, null).blockingFirst());
        assertTrue("the live post was not created", post != null && post.isStreaming());
        assertTrue(post.getLiveStream().canBroadcast());

        TestBackend.tap(activity.findViewById(R.id.activity_streaming_close));

        TestBackend.await("the screen to close", 20, activity::isFinishing);
        // The check uses a fresh fetch of the post, because the object read earlier still says it
        // is streaming.
        assertFalse(TestBackend.app().postService().post(post.id).blockingFirst().isStreaming());
    }

    @Test
    public void viewerWatchesAStreamFullScreenUntilItEnds() throws Exception {
        User streamer = TestBackend.signIn("broadcaster");
        Post post = TestBackend.app().postService().createLivePost(null).blockingFirst();
        // The broadcaster's token is taken before signing in as the viewer, so the stream can
        // later be ended as the broadcaster.
        String streamerToken = TestBackend.app().tokenService().getUserAccessToken(streamer.getId()).getAccessToken();
        TestBackend.signIn("viewer");

        // A live post's full-screen button opens the live screen.
        PostViewActivity postScreen = start(PostViewActivity.class, IntentFactory.posts(RuntimeEnvironment.getApplication(), post.id, false));
        RecyclerView rows = postScreen.findViewById(R.id.fragment_post_view_recycler);
        // Rows bind asynchronously, and the fullscreen control exists only once the live row is
        // bound.
        TestBackend.await("the live post", 20, () -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.exo_fullscreen) != null);
        ImageButton fullscreen = rows.getChildAt(0).findViewById(R.id.exo_fullscreen);
        assertNotNull("the full-screen button shows an image", fullscreen.getDrawable());
        TestBackend.tap(fullscreen);
        // The live screen is built from the intent the tap recorded.
        Activity activity = start(FullscreenLiveActivity.class, shadowOf(postScreen).getNextStartedActivity());
        View badge = activity.findViewById(R.id.activity_fullscreen_live_badge);
        View processing = activity.findViewById(R.id.activity_fullscreen_live_processing);
        // Both show until the post is loaded; a streaming post keeps the badge and hides the processing note.
        TestBackend.await("the live badge", 20, () -> badge.getVisibility() == View.VISIBLE && processing.getVisibility() == View.GONE);

        // The broadcaster ends the stream; the post's push tells the viewer.
        try (Response ended = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:8484/api/v1/posts/" + post.id + "/live_stream")
                .header("Authorization", "Bearer " + streamerToken).delete().build()).execute()) {
            // The stream is ended over plain HTTP as the broadcaster, without going through the
            // viewer's signed-in app.
            assertTrue(ended.isSuccessful());
        }
        // The push carries the media_update collapse key and the post's id, which name the post
        // whose media changed.
        Bundle message = new Bundle();
        message.putString("collapse_key", "media_update");
        message.putString("post_id", post.id);
        // The messaging service is set up and fed the message directly, with no push transport
        // involved.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        // Once the stream has ended, the processing note shows again while the badge stays
        // visible.
        TestBackend.await("the ended stream", 20, () -> processing.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, badge.getVisibility());
    }
}
