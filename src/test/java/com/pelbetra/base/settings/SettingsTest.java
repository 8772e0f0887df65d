/*
 * Drives the settings screen and the screens it leads to under Robolectric, against a backend
 * started once per class, with a fresh user signed in for each test. Screens are built from
 * IntentFactory intents with Robolectric.buildActivity, and navigation is checked by draining the
 * application's queue of started activities through started(). Asynchronous loads are waited for
 * with TestBackend.await, which polls a condition up to a limit of 10. Linked accounts are checked
 * in two places, on the toggle and on the backend through getMeAuth, so a toggle that looks right
 * cannot hide a request that failed. The error screen test deliberately runs with no one signed
 * in.
 */
package com.pelbetra.base.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.ErrorActivity;
import com.pelbetra.base.activities.LicensesActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.MobileNotificationsActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.RoutingActivity;
import com.pelbetra.base.activities.SettingsActivity;
import com.pelbetra.base.models.User;
import com.pelbetra.base.notifications.Member;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.SettingToggleView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings and what it opens: linked accounts, licenses, the in-app browser; links into the app; the error screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @After
    public void signOut() {
        // Runs after every test so the next one starts from reset Preferences instead of the
        // previous user's session.
        TestBackend.app().preferences().reset();
    }

    static Intent started() {
        // Each call removes and returns the oldest intent still queued, or null once the queue is
        // empty. Calling it and discarding the result before a tap clears older intents, so the
        // next call returns the tap's intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static SettingsActivity settings() throws InterruptedException {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                IntentFactory.settings(RuntimeEnvironment.getApplication())).setup().get();
        // The settings container only becomes visible once the user has loaded, so waiting on it
        // stands in for waiting on the network.
        TestBackend.await("the user", 10, () -> activity.findViewById(R.id.fragment_settings_container).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void settingsShowTheUserAndOpenTheNotificationChoices() throws Exception {
        TestBackend.signIn("hana");
        SettingsActivity activity = settings();
        assertEquals("hana@example.com", ((TextView) activity.findViewById(R.id.fragment_settings_input_email)).getText().toString());
        TestBackend.shown(activity.findViewById(R.id.fragment_settings_user_icon));

        // Drops intents queued while the screen was set up, so the assertion below sees the tap's
        // intent.
        started();
        TestBackend.tap(activity.findViewById(R.id.fragment_settings_input_notifications));
        assertEquals(MobileNotificationsActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Flips the toggle as the user does; once it settles, the backend holds the account or not as it shows. */
    static void flip(SettingToggleView toggle, String provider, boolean linked) throws InterruptedException {
        TestBackend.tap(toggle.findViewById(R.id.view_setting_toggle_switch));
        settled(toggle, provider, linked);
    }

    static void settled(SettingToggleView toggle, String provider, boolean linked) throws InterruptedException {
        // The switch can flip before its request ends, so the test also waits for the progress
        // view to go away before it reads the backend.
        TestBackend.await(provider + (linked ? " linked" : " unlinked"), 10, () -> toggle.isChecked() == linked
                && toggle.findViewById(R.id.view_setting_toggle_progress).getVisibility() != View.VISIBLE);
        // The backend is asked with the stored access token; provider(name) is non-null exactly
        // when that provider is linked.
        assertEquals(linked, TestBackend.app().usersService().getMeAuth(TestBackend.app().tokenService()
                .getCurrentUserAccessToken()).blockingFirst().provider(provider) != null);
    }

    @Test
    public void linkedAccountsAreUnlinkedAndARefusedOrCancelledSignInLinksNothing() throws Exception {
        TestBackend.signIn("ivan");
        // The links are made on the backend as that member, outside the app, so the app only
        // learns of them by reloading.
        new Member("ivan").link("twitter", "42", "twitter-token");
        new Member("ivan").link("facebook", "43", "facebook-token");
        // The app has stored the user as signed in, before the links; it reloads it as after linking.
        assertTrue(TestBackend.app().usersService().reloadMe().blockingAwait(10, TimeUnit.SECONDS));
        SettingsActivity activity = settings();
        SettingToggleView twitter = activity.findViewById(R.id.fragment_settings_toggle_twitter);
        SettingToggleView facebook = activity.findViewById(R.id.fragment_settings_toggle_facebook);
        // Both switches must show as on before anything is flipped, or the unlink flips below
        // would turn them on.
        TestBackend.await("the linked accounts", 10, () -> twitter.isChecked() && facebook.isChecked());

        flip(twitter, "twitter", false);
        flip(facebook, "facebook", false);
        // Linking opens Facebook's login screen; coming back from it cancelled links nothing.
        TestBackend.tap(facebook.findViewById(R.id.view_setting_toggle_switch));
        // Idling the main looper runs the work the tap posted, including starting the login
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = null; // the terms screen may open over settings meanwhile
        // The whole queue is drained, and the login intent is picked out from any other screen
        // started in the meantime.
        for (Intent next; (next = started()) != null; ) {
            if (next.getComponent().getClassName().equals(FacebookActivity.class.getName())) login = next;
        }
        assertNotNull(login);
        // Hands a cancelled result with no data back to settings, as the login activity does when
        // backed out of.
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        settled(facebook, "facebook", false);
        // Tapping here asks to link, yet the toggle is expected to settle unlinked, with no
        // Twitter link on the backend.
        flip(twitter, "twitter", false); // Twitter's sign-in service is a stand-in that refuses
    }

    @Test
    public void licensesOpenFromSettings() throws Exception {
        TestBackend.signIn("jade");
        SettingsActivity activity = settings();
        // Clears earlier intents, so the next started() returns the one opened by tapping
        // licenses.
        started();
        TestBackend.tap(activity.findViewById(R.id.fragment_settings_licenses));
        Intent licenses = started();
        assertEquals(LicensesActivity.class.getName(), licenses.getComponent().getClassName());

        // The intent that settings produced is used to build the licenses screen, so this also
        // checks the intent carries what the screen needs.
        LicensesActivity shown = Robolectric.buildActivity(LicensesActivity.class, licenses).setup().get();
        TextView text = shown.findViewById(R.id.activity_licenses_licenses);
        // The text loads after setup, so it is polled until it begins with the expected heading.
        TestBackend.await("the licenses text", 10, () -> text.getText().toString().startsWith("Open source licenses"));
    }

    @Test
    public void linkOpensInTheInAppBrowser() throws Exception {
        TestBackend.signIn("kai");
        String url = "http://127.0.0.1:8484/api/v1/community";
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                IntentFactory.browser(RuntimeEnvironment.getApplication(), url)).setup().get();
        WebView web = browser.findViewById(R.id.activity_browser_web_view);
        assertNotNull(shadowOf(web).getLastLoadedUrl());
        // The loaded URL is passed as the failure message, so a mismatch shows what was actually
        // loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("127.0.0.1:8484"));
    }

    @Test
    public void deepLinkOpensThePostOverTheMainScreen() throws Exception {
        User me = TestBackend.signIn("lena");
        String postId = new Member("lena").post(null, "Harbour lights");
        // Both query parameters carry the same post id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/posts?v2_post_id=" + postId
                + "&v2_post_root_id=" + postId));
        // The explicit class makes Robolectric build RoutingActivity for the view intent without
        // any intent resolution.
        link.setClass(RuntimeEnvironment.getApplication(), RoutingActivity.class);

        Robolectric.buildActivity(RoutingActivity.class, link).setup();
        List<String> opened = new ArrayList<>();
        // Everything the routing started is collected, because the order and any extra screens are
        // not fixed. The post id extra is only checked on the post screen's intent.
        for (Intent next; (next = started()) != null; ) {
            opened.add(next.getComponent().getClassName());
            if (next.getComponent().getClassName().equals(PostViewActivity.class.getName())) {
                assertEquals(postId, next.getStringExtra("PostViewActivity.extra_post_id"));
            }
        }
        // Following the link kept the signed-in user current; it did not sign out or switch users.
        assertEquals(me.getId(), TestBackend.app().preferences().getCurrentUserId());
        assertTrue(opened.toString(), opened.contains(MainActivity.class.getName()));
        assertTrue(opened.toString(), opened.contains(PostViewActivity.class.getName()));
    }

    @Test
    public void errorScreenShowsTheErrorToNoOneSignedIn() {
        // No one is signed in here, since Preferences were reset after the previous test.
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, IntentFactory.error(
                RuntimeEnvironment.getApplication(), "Upload failed", "The server refused the file.")).setup().get();
        assertEquals("Upload failed", ((TextView) error.findViewById(R.id.activity_error_title)).getText().toString());
        assertEquals("The server refused the file.",
                ((TextView) error.findViewById(R.id.activity_error_detail)).getText().toString());
        assertFalse(error.isFinishing());
        // An empty queue means the error screen did not hand off to another screen.
        assertNull("sent on instead of showing the error", started());
    }
}
