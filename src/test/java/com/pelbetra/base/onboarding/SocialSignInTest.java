/*
 * Checks how the app handles a refused Twitter sign-in from both entry points. The sign-in
 * screen's Twitter button must show the refusal toast and store no current token. Choosing Twitter
 * on the join picker sheet must start a join flow that finishes on its own. The picker's result is
 * handed to onboarding by hand, as in the registration test, because it is not delivered back
 * automatically.
 */
package com.pelbetra.base.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.JoinOpenFlowActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.SignInFlowActivity;
import com.pelbetra.base.activities.SignInPickerSheetActivity;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Twitter's sign-in service is a stand-in that refuses; the app's own code around it runs. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Before
    public void startFirebase() {
        TestBackend.app();
    }

    @Test
    public void aRefusedTwitterSignInShowsItsMessageAndARefusedSignUpClosesTheFlow() throws InterruptedException {
        OnboardingActivity onboarding = Screens.onboarding();
        Screens.click(onboarding, R.id.fragment_welcome_button_2);
        SignInFlowActivity signIn = Screens.open(SignInFlowActivity.class);
        Screens.click(signIn, R.id.fragment_sign_in_twitter);
        assertTrue(Screens.await(() -> "Twitter sign-in is not available".equals(Screens.toast(signIn))));
        // A null current token shows the refusal signed no one in.
        assertEquals(null, TestBackend.app().tokenService().getCurrentUserAccessToken());

        // The same onboarding activity, still behind the sign-in screen, is tapped again to start
        // the picker.
        Screens.click(onboarding, R.id.fragment_welcome_button_1);
        SignInPickerSheetActivity picker = Screens.open(SignInPickerSheetActivity.class);
        Screens.click(picker, R.id.activity_sign_in_picker_sheet_twitter);
        shadowOf(onboarding).receiveResult(picker.getIntent(), Activity.RESULT_OK,
                shadowOf(picker).getResultIntent());
        JoinOpenFlowActivity join = Screens.open(JoinOpenFlowActivity.class);
        // The join flow started with the Twitter choice must finish by itself; the test only waits
        // for that.
        assertTrue(Screens.await(join::isFinishing));
    }
}
