package com.pelbetra.base.onboarding;

import static org.junit.Assert.assertEquals;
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
        userId = backend.addUser("ada", "ada@example.com", "password1");
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @After
    public void signOut() {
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
        Screens.type(screen, R.id.fragment_sign_in_email, "ada");
        Screens.type(screen, R.id.fragment_sign_in_password, "password1");
        Screens.click(screen, R.id.fragment_sign_in_action);

        Preferences preferences = TestBackend.app().preferences();
        assertTrue("no token stored", Screens.await(() -> preferences.getUserAccessToken(userId) != null));
        assertEquals(userId, preferences.getCurrentUserId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldShowsItsMessage() throws InterruptedException {
        SignInFlowActivity screen = signInScreen();
        Screens.click(screen, R.id.fragment_sign_in_action);
        assertEquals(screen.getString(R.string.fragment_sign_in_email_empty), Screens.toast(screen));

        Screens.type(screen, R.id.fragment_sign_in_email, "ada@example.com");
        Screens.type(screen, R.id.fragment_sign_in_password, "wrong-one");
        Screens.click(screen, R.id.fragment_sign_in_action);
        assertTrue(Screens.await(() -> "Invalid email or password".equals(Screens.toast(screen))));
        assertNull(TestBackend.app().preferences().getUserAccessToken(userId));
    }
}
