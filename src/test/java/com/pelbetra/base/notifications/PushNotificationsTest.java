/*
 * Hands push payloads straight to FirebaseMessagingService.onMessageReceived under Robolectric and
 * checks what follows. A like push must post a notification to the shadowed NotificationManager
 * whose tap routes through RoutingActivity to the right post. A user_update push must reload the
 * signed-in user and emit CHANGED_USER on PotatoApplication.stream. Separately, flipping the like
 * toggle on the mobile notifications screen must be saved to the user's settings. The backend runs
 * once for the whole class, and each test signs in a user of its own, so no test depends on
 * another's data.
 */
package com.pelbetra.base.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.MobileNotificationsActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.RoutingActivity;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.services.FirebaseMessagingService;
import com.pelbetra.base.views.SettingToggleView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push messages, handed in as the platform hands them to the app's messaging service, and the
 * settings of which ones to get.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        // Started once for the class; the tests share it and keep apart by signing in different
        // users.
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Test
    public void likePushShowsANotificationThatOpensThePost() throws Exception {
        User me = TestBackend.signIn("erin");
        String postId = ActivityTabTest.post(me, "Lighthouse");
        Bundle message = new Bundle();
        // collapse_key picks the kind of push the service handles. The gcm.n keys carry the
        // notification's title and body, and the three post id keys carry the tap target.
        message.putString("collapse_key", "like");
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New like");
        message.putString("gcm.n.body", "frank liked your post");
        message.putString("post_id", postId);
        message.putString("v2_post_id", postId);
        message.putString("v2_post_root_id", postId);

        // setupService creates the service and runs its lifecycle; the message is handed in
        // directly instead of arriving from the platform.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // shown is kept, and shown.get(0) below is still the first notification, the one for
        // postId.
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New like", shadowOf(shown.get(0)).getContentTitle().toString());
        // A push for another post keeps the first notification's own target.
        String other = ActivityTabTest.post(me, "Harbour");
        // The same bundle is reused with only the post keys changed, so the second push differs
        // from the first only in its target.
        message.putString("post_id", other);
        message.putString("v2_post_id", other);
        message.putString("v2_post_root_id", other);
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        // Two notifications: the second push adds one instead of replacing the first.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        // The saved intent is what a tap on the first notification would start; it must go to
        // RoutingActivity, which decides the screens that follow.
        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(RoutingActivity.class.getName(), tapped.getComponent().getClassName());

        // Running RoutingActivity with the tapped intent makes it start its next activities, which
        // the shadow application queues.
        Robolectric.buildActivity(RoutingActivity.class, tapped).setup();
        List<String> started = new ArrayList<>();
        Intent next;
        // Drains every queued start. Their order is not checked, only that MainActivity and
        // PostViewActivity are both among them and that the post view got the first post's id, not
        // the second's.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next.getComponent().getClassName());
            if (next.getComponent().getClassName().equals(PostViewActivity.class.getName())) {
                assertEquals(postId, next.getStringExtra("PostViewActivity.extra_post_id"));
            }
        }
        // The started list is the failure message, so a failure shows what was actually started.
        assertTrue(started.toString(), started.contains(MainActivity.class.getName()));
        assertTrue(started.toString(), started.contains(PostViewActivity.class.getName()));
    }

    @Test
    public void choosingAPushKindKeepsItOnTheUser() throws Exception {
        TestBackend.signIn("gina");
        MobileNotificationsActivity activity = Robolectric.buildActivity(MobileNotificationsActivity.class).setup().get();
        // The like toggle is found by its label text, not by its position in the container.
        LinearLayout toggles = activity.findViewById(R.id.activity_mobile_notifications_container);
        SettingToggleView likes = null;
        for (int i = 0; i < toggles.getChildCount(); i++) {
            SettingToggleView toggle = (SettingToggleView) toggles.getChildAt(i);
            if (((TextView) toggle.findViewById(R.id.view_setting_toggle_label)).getText().toString()
                    .equals(activity.getString(R.string.activity_mobile_notifications_like))) {
                likes = toggle;
            }
        }
        assertNotNull("no toggle for likes", likes);
        // Only the flip is checked, whatever the stored value was, so the test does not depend on
        // the setting's default.
        boolean before = likes.isChecked();

        TestBackend.tap(likes.findViewById(R.id.view_setting_toggle_switch));
        // A separate variable for the lambda, because likes is assigned inside the loop and so is
        // not effectively final.
        SettingToggleView toggle = likes;
        // The toggle's progress view is visible while the save is in flight; the wait ends when it
        // is no longer visible.
        TestBackend.await("the setting to be saved", 10, () -> toggle.findViewById(R.id.view_setting_toggle_progress).getVisibility() != android.view.View.VISIBLE);

        assertEquals(!before, toggle.isChecked());
        // The setting is read back through the users service, not from the screen, so what was
        // saved is checked.
        User stored = TestBackend.app().usersService().getMe().blockingFirst();
        assertEquals(!before, stored.getSetting("like"));
    }

    @Test
    public void userUpdatePushReloadsTheUserAndTellsTheScreens() throws Exception {
        TestBackend.signIn("hana");
        // The signed-in user's own token lets the test change the name through the API, outside
        // the app's own screens.
        String token = TestBackend.app().tokenService().getCurrentUserAccessToken().getAccessToken();
        // The name is changed elsewhere, as from another device.
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:8484/api/v1/users/me?user[name]=Hana%20B")
                .header("Authorization", "Bearer " + token).put(RequestBody.create(null, new byte[0])).build()).execute().close();
        // Subscribed before the push, so a CHANGED_USER event emitted during the handling is not
        // missed.
        List<ApplicationEvent> changed = new ArrayList<>();
        Disposable listening = PotatoApplication.stream.filter(e -> e.getKey() == ApplicationEvent.Key.CHANGED_USER)
                .subscribe(changed::add);
        Bundle message = new Bundle();
        // The push carries only its kind and no user data, so the app must fetch the user itself.
        message.putString("collapse_key", "user_update");

        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        TestBackend.await("the changed user", 10, () -> !changed.isEmpty());
        // Disposed once the event is seen, so nothing more is added to the list after this test.
        listening.dispose();
        // The cached user now has the name set on the server.
        assertEquals("Hana B", TestBackend.app().usersService().getCachedUser().getName());
    }
}
