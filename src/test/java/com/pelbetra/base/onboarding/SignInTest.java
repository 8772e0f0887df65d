/*
 * Checks password sign-in through the welcome screen's second button. A correct name and password
 * must finish the sign-in screen and store the user's id and access token in preferences. An empty
 * field or a wrong password must leave a toast and no token. The backend starts once per class and
 * holds a single user, whose id is kept for the assertions. Each test builds the app graph before
 * it starts and resets preferences after it.
 */
package com.pelbetra.base.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.SignInFlowActivity;
import com.pelbetra.base.client.Preferences;

import java.io.IOException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static String userId;

    @BeforeClass
    public static void startBackend() throws IOException {
        Backend backend = TestBackend.start();
        // addUser returns the new user's id, which preferences must report as the current user
        // after sign-in.
        userId = backend.addUser("ada", "ada@example.com", "password1");
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Before
    public void startFirebase() {
        // As Firebase's init provider does on a device before the app starts.
        TestBackend.app();
    }

    @After
    public void signOut() {
        // Clearing preferences keeps the token from the successful sign-in out of the other test's
        // null-token check.
        TestBackend.app().preferences().reset();
    }

    private static SignInFlowActivity signInScreen() throws InterruptedException {
        OnboardingActivity onboarding = Screens.onboarding();
        Screens.click(onboarding, R.id.fragment_welcome_button_2);
        return Screens.open(SignInFlowActivity.class);
    }

    @Test
    public void signingInByNameStoresTheUsersTokenInPreferences() throws InterruptedException {
        SignInFlowActivity screen = signInScreen();
        // The email field gets the username ada, so sign-in must accept a name in that field.
        Screens.type(screen, R.id.fragment_sign_in_email, "ada");
        Screens.type(screen, R.id.fragment_sign_in_password, "password1");
        Screens.click(screen, R.id.fragment_sign_in_action);

        Preferences preferences = TestBackend.app().preferences();
        // Finishing the screen is the sign-in's signal of success; the id and token are checked
        // only after it.
        assertTrue("not signed in", Screens.await(screen::isFinishing));
        assertEquals(userId, preferences.getCurrentUserId());
        assertNotNull(preferences.getUserAccessToken(userId).getAccessToken());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldShowsItsMessage() throws InterruptedException {
        SignInFlowActivity screen = signInScreen();
        // Tapping with both fields empty must show the empty-email message.
        Screens.click(screen, R.id.fragment_sign_in_action);
        assertEquals(screen.getString(R.string.fragment_sign_in_email_empty), Screens.toast(screen));

        Screens.type(screen, R.id.fragment_sign_in_email, "ada@example.com");
        Screens.type(screen, R.id.fragment_sign_in_password, "wrong-one");
        Screens.click(screen, R.id.fragment_sign_in_action);
        // The sign-in request is marked not to sign anyone out; the authenticator fails it instead.
        assertTrue(Screens.await(() -> "Wrong Credentials".equals(Screens.toast(screen))));
        // No token may be stored for the user after the rejected password.
        assertNull(TestBackend.app().preferences().getUserAccessToken(userId));
    }
}
