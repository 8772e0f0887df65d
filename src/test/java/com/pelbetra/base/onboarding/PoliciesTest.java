/*
 * Covers the terms, privacy and data policy screens, reached two ways: from the registration page
 * by a new user, and by a signed-in member whom opening settings sends to the terms first. Each
 * test follows the activities the app starts through Screens. The shared read helper waits on
 * TestBackend until the document text has arrived. The backend lives for the whole class. Each
 * test sets up the device first and resets preferences afterwards, so state written by one test is
 * not seen by the next.
 */
package com.pelbetra.base.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.DataPolicyActivity;
import com.pelbetra.base.activities.JoinOpenFlowActivity;
import com.pelbetra.base.activities.PrivacyPolicyActivity;
import com.pelbetra.base.activities.SettingsActivity;
import com.pelbetra.base.activities.TermsActivity;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.PaymentWallUtils;

import java.io.IOException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The community's terms of service, privacy policy and data policy: read, and the terms accepted. */
@RunWith(RobolectricTestRunner.class)
public class PoliciesTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Before
    public void startDevice() {
        Screens.startDevice();
    }

    @After
    public void signOut() {
        // Clears the app's preferences after every test, so the member signed in by one test is
        // not present when the next test starts.
        TestBackend.app().preferences().reset();
    }

    /** The screen that was started, once it shows the document's text. */
    private static <T extends Activity> T read(Class<T> type, int textId, String text) throws InterruptedException {
        // Screens.open fails unless the screen in front started exactly this type. The wait then
        // polls the text view until it reads exactly text, with a limit of 20 passed to
        // TestBackend.await, because the text arrives after the screen is built.
        T screen = Screens.open(type);
        TestBackend.await(text, 20, () -> text.equals(Screens.text(screen, textId)));
        return screen;
    }

    @Test
    public void aNewUserReadsTheTermsFromTheSignUpPage() throws InterruptedException {
        // Reuses the registration test's path to the email sign-up page, whose sub action is what
        // starts the terms screen.
        JoinOpenFlowActivity flow = RegistrationTest.joinByEmail();
        Screens.click(flow, R.id.fragment_registration_sub_action);
        TermsActivity terms = read(TermsActivity.class, R.id.activity_terms_terms, "Terms of service of Community.");
        // Opened from sign-up, the terms screen's action must carry the close label, and tapping
        // it must finish the screen.
        assertEquals(terms.getString(R.string.activity_terms_close), Screens.text(terms, R.id.activity_terms_action));
        Screens.click(terms, R.id.activity_terms_action);
        assertTrue(terms.isFinishing());
    }

    @Test
    public void aMemberIsAskedToAcceptTheTermsAndReadsThePoliciesFromSettings() throws InterruptedException {
        AppComponent app = TestBackend.app();
        // The second argument of signIn is passed as false for this member.
        TestBackend.signIn("ada", false);
        // Waits until PaymentWallUtils reports that no payment wall is needed. The test treats
        // this condition as the member's abilities having loaded, and only then builds settings.
        TestBackend.await("the member's abilities", 20, () -> !PaymentWallUtils.shouldShowPaymentWall(app));

        // Any screen that a member opens asks for terms that they have not accepted.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                IntentFactory.settings(RuntimeEnvironment.getApplication())).setup().get();
        // Settings was built directly, yet the next started activity must be TermsActivity with
        // the terms text.
        TermsActivity terms = read(TermsActivity.class, R.id.activity_terms_terms, "Terms of service of Community.");
        Screens.click(terms, R.id.activity_terms_action);
        // Acceptance goes through the backend, so the test waits for the terms screen to finish
        // instead of asserting it at once.
        TestBackend.await("the terms accepted", 20, terms::isFinishing);
        // Acceptance is checked on the backend: the current terms' id must equal the terms id on
        // the member's own profile, fetched with their access token.
        assertEquals(app.clientService().getTermsOfService().blockingFirst().id,
                app.usersService().getMeAuth(app.tokenService().getCurrentUserAccessToken()).blockingFirst().getTermsOfServiceId());

        // The test waits for the settings container to become visible before tapping its items.
        TestBackend.await("the settings", 20, () -> settings.findViewById(R.id.fragment_settings_container).getVisibility() == View.VISIBLE);
        Screens.click(settings, R.id.fragment_settings_privacy_policy);
        PrivacyPolicyActivity privacy = read(PrivacyPolicyActivity.class, R.id.activity_privacy_policy_policy, "Privacy policy of Community.");
        // Each array receives a view's x and y on screen. Only index 1, the y coordinate, is
        // compared, so the title's top must lie above the policy text's top.
        int[] title = new int[2], policy = new int[2];
        // TestBackend.shown is applied to each view before its location is read.
        TestBackend.shown(privacy.findViewById(R.id.activity_privacy_policy_title)).getLocationOnScreen(title);
        TestBackend.shown(privacy.findViewById(R.id.activity_privacy_policy_policy)).getLocationOnScreen(policy);
        assertTrue("the title heads the policy", title[1] < policy[1]);
        Screens.click(privacy, R.id.activity_privacy_policy_action);
        assertTrue(privacy.isFinishing());
        // After the privacy screen finishes, settings is still the screen that starts the next
        // policy.
        Screens.click(settings, R.id.fragment_settings_data_policy);
        DataPolicyActivity data = read(DataPolicyActivity.class, R.id.activity_data_policy_policy, "Data policy of Community.");
        Screens.click(data, R.id.activity_data_policy_action);
        assertTrue(data.isFinishing());
    }
}
