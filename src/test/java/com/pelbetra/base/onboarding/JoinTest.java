/*
 * Covers joining through the onboarding flows, and holds the steps that the other sign-up tests
 * share: register fills the registration page and confirms the emailed link, and createProfile
 * fills the profile page. One test applies to a closed single community through the email option
 * of the sign-in picker and ends waiting for approval, and a later sign-in shows the pending page.
 * The other finds the Weavers sub-community by its code and joins it preapproved. The tests share
 * one backend for the class, so each sets the root community's settings itself.
 */
package com.pelbetra.base.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.InviteFlowActivity;
import com.pelbetra.base.activities.JoinClosedFlowActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.SignInFlowActivity;
import com.pelbetra.base.activities.SignInPickerSheetActivity;
import com.pelbetra.base.views.HoneyButtonView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * Joining a closed community, whose application waits for approval, and joining a community of a
 * multi community by its code. Each test sets the kind of root community that it needs.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {

    /**
     * Kept to change the root community's settings per test and to read confirmation links.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = TestBackend.start();
        // Found later by its code, weavers, in the invite test.
        backend.addCommunity("Weavers", "weavers");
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
        TestBackend.app().preferences().reset();
    }

    /**
     * Used as a wait condition by this class and the other onboarding tests.
     */
    static boolean enabled(Activity activity, int id) {
        return activity.findViewById(id).isEnabled();
    }

    /** The registration page and the emailed link, as every sign-up flow has them. */
    static void register(Backend backend, Activity flow, String email) throws Exception {
        Screens.type(flow, R.id.fragment_registration_first_name, "Ada");
        Screens.type(flow, R.id.fragment_registration_last_name, "Lovelace");
        Screens.type(flow, R.id.fragment_registration_email, email);
        // The radio is set along with the fields, and the action is awaited rather than assumed to
        // be enabled.
        Screens.click(flow, R.id.fragment_registration_radio);
        TestBackend.await("registration enabled", 20, () -> enabled(flow, R.id.fragment_registration_action));
        Screens.click(flow, R.id.fragment_registration_action);
        // The header's actual text is the failure message.
        assertTrue(Screens.text(flow, R.id.fragment_verification_header), Screens.await(() -> flow.getString(R.string.fragment_verification_header)
                .equals(Screens.text(flow, R.id.fragment_verification_header))));
        // The verification page hears of the opened link once its realtime channel is attached.
        for (int i = 0; i < 10 && !enabled(flow, R.id.fragment_verification_action); i++) {
            // Each round opens the backend's confirmation link for the email, expects 200, and
            // waits up to 3 for the action; it stops as soon as the action enables, for at most 10
            // rounds.
            assertEquals(200, ((HttpURLConnection) new URL(backend.confirmationLink(email)).openConnection()).getResponseCode());
            Screens.await(() -> enabled(flow, R.id.fragment_verification_action), 3);
        }
        // Fails here if every round ran without the action enabling.
        assertTrue("the confirmation was not heard", enabled(flow, R.id.fragment_verification_action));
        Screens.click(flow, R.id.fragment_verification_action);
    }

    /** The profile page, whose action migrates the preuser. */
    static void createProfile(Activity flow, String username) throws InterruptedException {
        Screens.type(flow, R.id.fragment_profile_creation_username, username);
        Screens.type(flow, R.id.fragment_profile_creation_bio, "Counts.");
        Screens.type(flow, R.id.fragment_profile_creation_password, "password1");
        // Awaited because the action enables only once the fields are accepted.
        TestBackend.await("profile enabled", 20, () -> enabled(flow, R.id.fragment_profile_creation_action));
        Screens.click(flow, R.id.fragment_profile_creation_action);
    }

    @Test
    public void anApplicantToAClosedCommunityWaitsForApproval() throws Exception {
        backend.setCommunity("{\"open\": false, \"multi\": false}");
        OnboardingActivity onboarding = Screens.onboarding();
        // In a closed community the first welcome button reads as a join request.
        assertEquals(onboarding.getString(R.string.fragment_welcome_join_request),
                ((HoneyButtonView) onboarding.findViewById(R.id.fragment_welcome_button_1)).getText());
        Screens.click(onboarding, R.id.fragment_welcome_button_1);
        SignInPickerSheetActivity picker = Screens.open(SignInPickerSheetActivity.class);
        Screens.click(picker, R.id.activity_sign_in_picker_sheet_email);
        // The picker's result is passed to onboarding by hand with RESULT_OK, which makes
        // onboarding open the closed join flow.
        shadowOf(onboarding).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        JoinClosedFlowActivity flow = Screens.open(JoinClosedFlowActivity.class);

        register(backend, flow, "grace@example.com");
        createProfile(flow, "grace");
        ViewPager pager = flow.findViewById(R.id.activity_join_closed_flow_view_pager);
        // Both the page and its header are checked, since the header's title depends on the kind
        // of community.
        assertTrue(Screens.await(() -> pager.getCurrentItem() == JoinClosedFlowActivity.PAGE_APPROVAL
                && flow.getString(R.string.fragment_flow_completed_closed_new_title).equals(Screens.text(flow, R.id.fragment_flow_completed_header))));
        // An empty current user id: the applicant is not signed in while approval waits.
        assertEquals("", TestBackend.app().preferences().getCurrentUserId());
        Screens.click(flow, R.id.fragment_flow_completed_action);
        assertTrue(flow.isFinishing());

        // Until the community approves them, signing in shows that the membership waits.
        Screens.click(onboarding, R.id.fragment_welcome_button_2);
        SignInFlowActivity signIn = Screens.open(SignInFlowActivity.class);
        // The username, not the email, goes into the email field.
        Screens.type(signIn, R.id.fragment_sign_in_email, "grace");
        Screens.type(signIn, R.id.fragment_sign_in_password, "password1");
        Screens.click(signIn, R.id.fragment_sign_in_action);
        ViewPager signInPager = signIn.findViewById(R.id.activity_sign_in_flow_view_pager);
        // Sign-in ends on the pending page while the membership waits for approval.
        TestBackend.await("the pending page", 20, () -> signInPager.getCurrentItem() == SignInFlowActivity.PAGE_PENDING);
    }

    @Test
    public void anInvitedUserFindsTheCommunityByItsCodeAndJoinsIt() throws Exception {
        // Open and multi, so the first welcome button leads to the invite flow.
        backend.setCommunity("{\"open\": true, \"multi\": true}");
        OnboardingActivity onboarding = Screens.onboarding();
        Screens.click(onboarding, R.id.fragment_welcome_button_1);
        InviteFlowActivity flow = Screens.open(InviteFlowActivity.class);
        ViewPager pager = flow.findViewById(R.id.activity_invite_flow_view_pager);
        assertEquals("Find your COMMUNITY", ((TextView) flow.findViewById(R.id.fragment_slug_nav)
                .findViewById(R.id.view_honey_navigation_title)).getText().toString());

        // An unknown code shows the not-found toast and stays on the slug page.
        Screens.type(flow, R.id.fragment_slug_slug, "nobody");
        Screens.click(flow, R.id.fragment_slug_action);
        TestBackend.await("the not-found message", 20, () -> flow.getString(R.string.fragment_slug_could_not_find_community)
                .equals(Screens.toast(flow)));
        Screens.type(flow, R.id.fragment_slug_slug, "weavers");
        Screens.click(flow, R.id.fragment_slug_action);
        assertTrue(Screens.await(() -> pager.getCurrentItem() == InviteFlowActivity.PAGE_SUBCOMMUNITY));
        assertEquals("Weavers", Screens.text(flow, R.id.fragment_community_display_name));
        Screens.click(flow, R.id.fragment_community_display_action);

        register(backend, flow, "lin@example.com");
        createProfile(flow, "lin_weaves");
        assertTrue(Screens.await(() -> pager.getCurrentItem() == InviteFlowActivity.PAGE_APPROVAL));
        // The header shows the preapproved title, because this community is open.
        assertEquals(flow.getString(R.string.fragment_flow_completed_multi_new_preapproved_title),
                Screens.text(flow, R.id.fragment_flow_completed_header));
        // Joining also makes weavers the current community.
        assertEquals("weavers", TestBackend.app().communitiesService().getCurrentCommunityBlocking().getSlug());
        Screens.click(flow, R.id.fragment_flow_completed_action);
        // The completed page's action goes on to the main screen.
        assertEquals(MainActivity.class.getName(), Screens.next().getComponent().getClassName());
    }
}
