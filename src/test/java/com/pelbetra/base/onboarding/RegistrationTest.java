/*
 * Takes a new user through email registration under Robolectric against a backend started once for
 * the class, with one existing member holding the name that the profile step tries first.
 * joinByEmail() goes from the welcome screen through the sign-in picker sheet into the join flow.
 * The single test then fills in the registration page, resends and confirms the email, attaches a
 * gallery picture, sees a taken username refused, and ends signed in. read() fetches an HTTP body
 * for checks against the backend, and detail() reads an input's detail text, where the pages show
 * their messages.
 */
package com.pelbetra.base.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.JoinOpenFlowActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.SignInPickerSheetActivity;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.fragments.VerificationFragment;
import com.pelbetra.base.views.HoneyActionView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Shared by the class; used to pre-register a member and to get the confirmation link.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = TestBackend.start();
        // Holds the username "taken", so the profile page's check at the username step reports it
        // as in use.
        backend.addUser("taken", "taken@example.com", "password1");
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Before
    public void startDevice() {
        // Runs before each test, ahead of opening any screen.
        Screens.startDevice();
    }

    /** Welcome's join button, then the sheet that asks how: by email. */
    static JoinOpenFlowActivity joinByEmail() throws InterruptedException {
        // The picker's result is handed back to the onboarding screen with receiveResult, because
        // in Robolectric a finished activity's result reaches no caller by itself; the join flow
        // is opened after that.
        OnboardingActivity onboarding = Screens.onboarding();
        Screens.click(onboarding, R.id.fragment_welcome_button_1);
        SignInPickerSheetActivity picker = Screens.open(SignInPickerSheetActivity.class);
        Screens.click(picker, R.id.activity_sign_in_picker_sheet_email);
        // Choosing email must finish the picker, or it has no result to pass back.
        assertTrue(picker.isFinishing());
        shadowOf(onboarding).receiveResult(picker.getIntent(), Activity.RESULT_OK,
                shadowOf(picker).getResultIntent());
        return Screens.open(JoinOpenFlowActivity.class);
    }

    /**
     * Casts to HoneyActionView, so the id must name one of those views.
     */
    private static boolean enabled(Activity activity, int id) {
        return ((HoneyActionView) activity.findViewById(id)).isEnabled();
    }

    @Test
    public void aNewUserRegistersConfirmsAndCreatesAProfileThatSignsThemIn() throws Exception {
        JoinOpenFlowActivity flow = joinByEmail();
        ViewPager pager = flow.findViewById(R.id.activity_join_open_flow_view_pager);

        Screens.type(flow, R.id.fragment_registration_first_name, "Ada");
        Screens.type(flow, R.id.fragment_registration_last_name, "Lovelace");
        Screens.type(flow, R.id.fragment_registration_email, "ada@example.com");
        TestBackend.tap(flow.findViewById(R.id.fragment_registration_radio));
        // On failure the message shows the email field's detail text and the latest toast, which
        // is where a refused email would show.
        assertTrue(detail(flow, R.id.fragment_registration_email) + " / " + Screens.toast(flow),
                Screens.await(() -> enabled(flow, R.id.fragment_registration_action)));
        Screens.click(flow, R.id.fragment_registration_action);
        // The registration request succeeding is what moves the pager to the verification page.
        assertTrue(Screens.toast(flow), Screens.await(() -> pager.getCurrentItem() == JoinOpenFlowActivity.PAGE_VERIFICATION));

        // The page's "resend the email" link sends it again, and the page says so.
        for (android.support.v4.app.Fragment page : flow.getSupportFragmentManager().getFragments()) {
            // Calls the page's link handler directly with a resend URI, as a tap on that link in
            // its text would.
            if (page instanceof VerificationFragment) ((VerificationFragment) page).onClick(Uri.parse("resend"));
        }
        assertTrue(Screens.text(flow, R.id.fragment_verification_header), Screens.await(() -> flow.getString(
                R.string.fragment_verification_header_resent).equals(Screens.text(flow, R.id.fragment_verification_header))));

        // The user opens the link of the confirmation email; the page hears of it.
        String link = backend.confirmationLink("ada@example.com");
        assertNotNull(link);
        // The page hears of it once its realtime channel is attached; a user may open it again.
        boolean confirmed = false;
        // At most 10 attempts, each opening the link, expecting HTTP 200 and then waiting up to 3
        // for the action to enable, so at most about 30 in all before the assertion fails.
        for (int i = 0; i < 10 && !confirmed; i++) {
            assertEquals(200, ((HttpURLConnection) new URL(link).openConnection()).getResponseCode());
            confirmed = Screens.await(() -> enabled(flow, R.id.fragment_verification_action), 3);
        }
        assertTrue("the verification page never heard of the confirmation", confirmed);
        Screens.click(flow, R.id.fragment_verification_action);
        // Confirmation leads straight to profile creation when the action is clicked.
        assertEquals(JoinOpenFlowActivity.PAGE_PROFILE_CREATION, pager.getCurrentItem());

        // A picture picked from the gallery goes with the sign-up.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg"); // as a device knows it
        // Reading this content URI through the resolver returns the bytes registered for it below,
        // which the last assertion compares with the uploaded icon.
        Uri picked = Uri.parse("content://gallery/ada.jpg");
        shadowOf(flow.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream("Ada's face".getBytes()));
        // The photo box shows its placeholder until a picture is chosen, then its spinner while it uploads.
        View box = flow.findViewById(R.id.fragment_profile_creation_image);
        TestBackend.shown(box.findViewById(R.id.view_honey_input_image_placeholder_text));
        assertFalse("a spinner before any picture", box.findViewById(R.id.view_honey_input_image_progress).isShown());
        Screens.click(flow, R.id.fragment_profile_creation_image);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // the gallery
        // The result of whatever the gallery choice started is delivered with the picked URI as
        // its data.
        shadowOf(flow).receiveResult(shadowOf(flow).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        TestBackend.await("the spinner", 10, box.findViewById(R.id.view_honey_input_image_progress)::isShown);
        // The pending sign-up is read over HTTP by the preuser id the app stored; the upload is
        // done once its JSON has a "square" key.
        String preuser = "http://127.0.0.1:8484/api/v1/preusers/" + TestBackend.app().preferences().getPreuserId();
        assertTrue("the picture never reached the sign-up", Screens.await(() -> read(preuser).contains("\"square\"")));

        // The taken name must first bring up the taken message in the username's detail text
        // before a free name is typed.
        Screens.type(flow, R.id.fragment_profile_creation_username, "taken");
        assertTrue(Screens.await(() -> detail(flow, R.id.fragment_profile_creation_username)
                .contains(flow.getString(R.string.fragment_profile_creation_username_detail_taken))));
        Screens.type(flow, R.id.fragment_profile_creation_username, "ada_l");
        Screens.type(flow, R.id.fragment_profile_creation_bio, "Counts.");
        Screens.type(flow, R.id.fragment_profile_creation_password, "password1");
        assertTrue(Screens.await(() -> enabled(flow, R.id.fragment_profile_creation_action)));
        Screens.click(flow, R.id.fragment_profile_creation_action);

        // Signed in, the flow passes its transition page to the completed page.
        assertTrue(Screens.toast(flow) + " on page " + pager.getCurrentItem(),
                Screens.await(() -> pager.getCurrentItem() == JoinOpenFlowActivity.PAGE_APPROVAL));
        // Signed in here means a cached user with the new username, an access token stored for the
        // current user id, and a square icon whose URL serves the picked picture's bytes.
        Preferences preferences = TestBackend.app().preferences();
        assertEquals("ada_l", TestBackend.app().usersService().getCachedUser().getUsername());
        assertNotNull(preferences.getUserAccessToken(preferences.getCurrentUserId()));
        assertEquals("Ada's face", read(TestBackend.app().usersService().getCachedUser().getSquareIcon()));
    }

    /**
     * Any IOException gives an empty string, so a read inside an await fails the check and is
     * tried again instead of throwing. The bytes are decoded with the platform's default charset.
     */
    static String read(String url) {
        try (java.io.InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes());
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The detail line sits inside the given input view, which is where the pages show validation
     * messages such as the taken username.
     */
    static String detail(Activity activity, int inputId) {
        return ((android.widget.TextView) activity.findViewById(inputId).findViewById(R.id.view_honey_input_detail))
                .getText().toString();
    }
}
