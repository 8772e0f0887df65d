/*
 * Checks the forgot-password path of the sign-in flow. The second welcome button opens sign-in;
 * the forgot link moves the pager to the forgot page; sending ada's email moves it to the reset
 * success page; and that page's action returns to the sign-in page. The backend holds this one
 * user for the whole class.
 */
package com.pelbetra.base.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.SignInFlowActivity;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        // The only account on the backend; its email is the one entered below.
        TestBackend.start().addUser("ada", "ada@example.com", "password1");
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Before
    public void startFirebase() {
        // Only the app's setup is needed before each test; the returned component is unused.
        TestBackend.app();
    }

    @Test
    public void askingForAResetShowsTheResetSuccessPage() throws InterruptedException {
        Screens.click(Screens.onboarding(), R.id.fragment_welcome_button_2);
        SignInFlowActivity screen = Screens.open(SignInFlowActivity.class);
        ViewPager pager = screen.findViewById(R.id.activity_sign_in_flow_view_pager);

        Screens.click(screen, R.id.fragment_sign_in_forgot);
        // Checked right after the click: moving to this page needs no backend reply.
        assertEquals(SignInFlowActivity.PAGE_FORGOT_PASSWORD, pager.getCurrentItem());
        Screens.type(screen, R.id.fragment_forgot_password_email, "ada@example.com");
        Screens.click(screen, R.id.fragment_forgot_password_action);

        // The success page is awaited, since it follows the backend's reply.
        assertTrue(Screens.await(() -> pager.getCurrentItem() == SignInFlowActivity.PAGE_RESET_SUCCESS));
        Screens.click(screen, R.id.fragment_reset_success_action);
        assertEquals(SignInFlowActivity.PAGE_SIGN_IN, pager.getCurrentItem());
    }
}
