/*
 * Covers switching between accounts held on one device. Signing in twice keeps both accounts and
 * makes the latest one current; picking the other in the account picker sheet switches the current
 * user id and the cached user to it. The sign-in-as screen shows its failure toast for an unknown
 * username, and for a known one it finishes and marks the session as signed in as that user.
 * Preferences are reset after each test, so no account carries over to the next.
 */
package com.pelbetra.base.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.AccountPickerSheetActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.SignInAsActivity;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;

import java.io.IOException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Kept so that a test can add users straight to the backend.
     */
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
        // Clears the signed-in state so that the next test starts signed out.
        TestBackend.app().preferences().reset();
    }

    @Test
    public void pickingAnotherSignedInAccountSwitchesToIt() throws InterruptedException {
        User ada = TestBackend.signIn("ada");
        User bob = TestBackend.signIn("bob");
        Preferences preferences = TestBackend.app().preferences();
        // The later sign-in is the current one.
        assertEquals(bob.getId(), preferences.getCurrentUserId());

        AccountPickerSheetActivity sheet = Robolectric.buildActivity(AccountPickerSheetActivity.class,
                IntentFactory.accountPicker(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = sheet.findViewById(R.id.activity_account_picker_sheet_list);
        // The rows load asynchronously; two means one for each signed-in account.
        assertTrue(Screens.await(() -> list.getAdapter().getItemCount() == 2));
        // Measured and laid out by hand at a fixed size, so that the rows become child views that
        // can be found and tapped.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Only the row whose username contains ada is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            if (((android.widget.TextView) row.itemView.findViewById(R.id.view_account_picker_user_username))
                    .getText().toString().contains("ada")) {
                TestBackend.tap(row.itemView);
            }
        }

        // The sheet finishes once the switch is done.
        assertTrue(Screens.await(sheet::isFinishing));
        assertEquals(ada.getId(), preferences.getCurrentUserId());
        assertEquals(ada.getId(), TestBackend.app().usersService().getCachedUser().getId());
    }

    @Test
    public void signingInAsAnotherUserSwitchesToThemAndAnUnknownNameShowsItsMessage() throws InterruptedException {
        // Only its setup is needed here; the returned component is unused.
        TestBackend.app();
        // addUser returns the new user's id, compared with the current user id at the end.
        String cyd = backend.addUser("cyd", "cyd@example.com", "password1");
        OnboardingActivity onboarding = Screens.onboarding();
        Screens.click(onboarding, R.id.activity_onboarding_sign_in_as);
        SignInAsActivity screen = Screens.open(SignInAsActivity.class);
        EditText username = screen.findViewById(R.id.activity_sign_in_as_username);

        username.setText("nobody");
        Screens.click(screen, R.id.activity_sign_in_as_action);
        // An unknown name leaves the screen open and shows the failure string as a toast.
        assertTrue(Screens.await(() -> screen.getString(R.string.activity_sign_in_as_failure).equals(Screens.toast(screen))));

        username.setText("cyd");
        Screens.click(screen, R.id.activity_sign_in_as_action);
        assertTrue(Screens.await(screen::isFinishing));
        assertEquals(cyd, TestBackend.app().preferences().getCurrentUserId());
        // Marks this session as a sign-in-as rather than an ordinary sign-in.
        assertTrue(TestBackend.app().preferences().isSignedInAs());
    }
}
