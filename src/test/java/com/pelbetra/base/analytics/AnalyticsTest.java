/*
 * Checks the app's analytics and feature flags against the local Backend, which the class starts
 * once with the android.liveHighQuality flag turned on. One test signs in, creates a post, opens
 * its screen and pauses it, then polls uploaded until the Backend has received a batch holding a
 * post_viewed event for that post and user. The other tests read the Mixpanel super properties and
 * distinct id after sign-in, and wait for RoxService to report the served flag enabled.
 * preferences are reset after each test so that sign-ins do not carry over.
 */
package com.pelbetra.base.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.RoxService;
import com.pelbetra.base.utils.analytics.AnalyticsProperties;

import java.io.IOException;

import org.json.JSONException;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.Backend;

/**
 * The app's own analytics and its feature flags, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = TestBackend.start();
        // Set here, before any test creates the application, because the flag test relies on the
        // fetch the application makes when it starts.
        backend.setFlag("android.liveHighQuality", "true");
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @After
    public void signOut() {
        TestBackend.app().preferences().reset();
    }

    /**
     * Scans every batch the Backend received. A batch for another user is skipped whole, and a
     * match needs both the event's where name and its post_id property.
     */
    static boolean uploaded(String where, String postId, String userId) {
        for (JsonObject batch : backend.analyticsBatches()) {
            if (!batch.get("user_id").getAsString().equals(userId)) continue;
            for (JsonElement e : batch.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                if (event.get("where").getAsString().equals(where)
                        && event.getAsJsonObject("properties").get("post_id").getAsString().equals(postId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void eventLoggedByAPresenterReachesTheAnalyticsUpload() throws InterruptedException {
        User me = TestBackend.signIn("reader");
        UploadData data = new UploadData();
        data.setUserId(me.getId());
        data.setBody("A post to count");
        Post post = TestBackend.app().postService().createPost(data, null).blockingFirst();

        // The post screen's presenter logs the view; leaving the app sends the batch.
        ActivityController<PostViewActivity> screen = Robolectric.buildActivity(PostViewActivity.class,
                IntentFactory.posts(RuntimeEnvironment.getApplication(), post.id, false)).setup();
        // The sleep gives the presenter's background work time to log the view before the looper
        // is idled.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and stopping the screen is the leaving-the-app step that makes the app send the
        // batch.
        screen.pause().stop();

        TestBackend.await("the post_viewed event upload", 10, () -> uploaded("post_viewed", post.id, me.getId()));
        screen.destroy();
    }

    @Test
    public void signedInMemberAndCommunityReachMixpanel() throws JSONException {
        User me = TestBackend.signIn("member");
        // The community id is read from the service after signIn stored it, so the super property
        // is compared with what the app holds.
        String community = TestBackend.app().communitiesService().getCurrentCommunityBlocking().getId();

        assertEquals(community, TestBackend.app().analyticsService().getMixpanelApi().getSuperProperties()
                .getString(AnalyticsProperties.COMMUNITY_ID));
        assertEquals(me.getId(), TestBackend.app().analyticsService().getMixpanelApi().getDistinctId());
    }

    @Test
    public void flagServedByTheBackendIsReadThroughRoxService() throws InterruptedException {
        // The application fetched the flag configuration when it started.
        TestBackend.await("the served flag", 10, () -> RoxService.getInstance().getFlags().liveHighQuality.isEnabled());
    }
}
