/*
 * Sets three profile fields on the root community and follows them through two screens. The
 * custom-fields page at the end of open sign-up lists only the fields marked for onboarding. The
 * recapture screen, which opens from settings, asks a member who lacks a required field. Text
 * inputs are typed into directly, while array and text fields go through sheet activities whose
 * results are handed back to the calling screen by hand; each save waits first until the screen's
 * action enables. The sign-up test also changes the backend's fields version mid-flow, to reach
 * the refused save and the dialog that reloads the form.
 */
package com.pelbetra.base.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.ArrayCustomFieldSheetActivity;
import com.pelbetra.base.activities.CFRecaptureActivity;
import com.pelbetra.base.activities.JoinOpenFlowActivity;
import com.pelbetra.base.activities.SettingsActivity;
import com.pelbetra.base.activities.TextCustomFieldSheetActivity;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.modals.CustomFieldsModal;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.PaymentWallUtils;
import com.pelbetra.base.views.CustomFieldView;
import com.pelbetra.base.views.HoneyDialogModal;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

/**
 * The community's profile fields: asked during sign-up, and asked again of a member who lacks a
 * required one. Team is required and asked at sign-up, tools too, about is only required.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomFieldsTest {

    /**
     * Kept so a test can change the community's settings mid-flow.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = TestBackend.start();
        // field_options is a JSON array carried inside a JSON string, so its quotes are escaped
        // once for JSON and once for Java.
        backend.setCommunity("{\"custom_fields\": [" + field("team", "string", true, true, "")
                + ", " + field("tools", "array", true, false, "[\\\"loom\\\", \\\"needles\\\"]")
                + ", " + field("about", "text", false, true, "") + "]}");
    }

    /**
     * Builds one field's JSON, using key as its id, store key and name; every field has position
     * 0. required is written as blank.allow = !required. For example, team (onboarding true,
     * required true) gives onboarding true and allow false; about (false, true) gives onboarding
     * false and allow false.
     */
    private static String field(String key, String type, boolean onboarding, boolean required, String options) {
        return "{\"id\": \"" + key + "\", \"store_key\": \"" + key + "\", \"name\": \"" + key + "\", \"description\": \"\", "
                + "\"field_type\": \"" + type + "\", \"field_options\": \"" + options + "\", \"position\": 0, "
                + "\"onboarding\": " + onboarding + ", \"visibility\": \"profile\", \"is_single_select\": false, "
                + "\"validations\": {\"blank\": {\"allow\": " + !required + "}}}";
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
     * Waits until the container has any child, then returns the one whose field has the given
     * store key. Every child is cast to CustomFieldView, so another kind of child makes this fail
     * with a ClassCastException.
     */
    private static CustomFieldView field(Activity screen, int container, String key) throws InterruptedException {
        ViewGroup fields = screen.findViewById(container);
        TestBackend.await("the field " + key, 20, () -> fields.getChildCount() > 0);
        for (int i = 0; i < fields.getChildCount(); i++) {
            CustomFieldView view = (CustomFieldView) fields.getChildAt(i);
            if (view.getCustomField().getStoreKey().equals(key)) return view;
        }
        // Reached when the fields have loaded but none has the key.
        throw new AssertionError("no field " + key);
    }

    /**
     * The validation message shown under the field; it is empty text when none is shown.
     */
    private static String validations(CustomFieldView view) {
        return ((TextView) view.findViewById(R.id.view_custom_field_validations)).getText().toString();
    }

    /** Opens the field's sheet, lets it set the value and hands its result back to the screen. */
    private static <T extends Activity> void useSheet(Activity screen, CustomFieldView view, Class<T> sheetType,
                                                      java.util.function.Consumer<T> edit) throws InterruptedException {
        // Tapping the field's input opens its sheet.
        TestBackend.tap(view.findViewById(R.id.view_custom_field_input));
        T sheet = Screens.open(sheetType);
        edit.accept(sheet);
        // The edit must have finished the sheet, otherwise there is no result to pass back.
        assertTrue(sheet.isFinishing());
        // Passes the sheet's result code and data to the screen with the intent the sheet was
        // started with, so the screen's own result handling fills in the field.
        shadowOf(screen).receiveResult(sheet.getIntent(), shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
    }

    /** Answers team and tools on the sign-up form and waits until it may be sent. */
    private static void fillSignUpFields(Activity flow) throws InterruptedException {
        // Team is a text input and is typed into directly; tools is an array and goes through its
        // sheet.
        CustomFieldView team = field(flow, R.id.fragment_cf_onboarding_fields, "team");
        ((EditText) team.findViewById(R.id.view_custom_field_input)).setText("Weft");
        useSheet(flow, field(flow, R.id.fragment_cf_onboarding_fields, "tools"), ArrayCustomFieldSheetActivity.class, sheet -> {
            // Picks the first option, loom, which the sign-up test later expects to find saved.
            TestBackend.tap(((ViewGroup) sheet.findViewById(R.id.activity_array_custom_field_sheet_options)).getChildAt(0));
            TestBackend.tap(sheet.findViewById(R.id.activity_array_custom_field_sheet_done));
        });
        // Waits until team reports itself valid and the page's action has enabled.
        TestBackend.await("the fields valid", 20, () -> team.isValid() && JoinTest.enabled(flow, R.id.fragment_cf_onboarding_action));
    }

    @Test
    public void aNewUserFillsTheRequiredFieldsBeforeTheSignUpEnds() throws Exception {
        // Opens the open join flow by email; the registration and profile pages come before the
        // custom fields.
        JoinOpenFlowActivity flow = RegistrationTest.joinByEmail();
        JoinTest.register(backend, flow, "ines@example.com");
        JoinTest.createProfile(flow, "ines_w");

        ViewGroup fields = flow.findViewById(R.id.fragment_cf_onboarding_fields);
        CustomFieldView team = field(flow, R.id.fragment_cf_onboarding_fields, "team");
        // Two fields, team and tools; about is not marked for onboarding, so it is left out.
        assertEquals(2, fields.getChildCount());
        // The blank team field shows the blank-string validation message, and the action stays
        // disabled.
        assertEquals(flow.getString(R.string.validations_blank_string), validations(team));
        assertFalse(JoinTest.enabled(flow, R.id.fragment_cf_onboarding_action));
        fillSignUpFields(flow);
        // The community's fields changed meanwhile: the save is refused, and the dialog's Reload loads the form again.
        backend.setCommunity("{\"custom_fields_version\": \"2\"}");
        Screens.click(flow, R.id.fragment_cf_onboarding_action);
        // Waits for the latest dialog to be a HoneyDialogModal that is showing, not just any
        // dialog.
        TestBackend.await("the fields-changed dialog", 20, () -> ShadowDialog.getLatestDialog() instanceof HoneyDialogModal && ShadowDialog.getLatestDialog().isShowing());
        Dialog changed = ShadowDialog.getLatestDialog();
        TestBackend.shown(changed.findViewById(R.id.view_honey_dialog_container));
        TestBackend.tap(changed.findViewById(R.id.view_honey_dialog_button_positive));
        // The first child being a different view shows that the form was rebuilt, so the old team
        // view is stale and the fields are filled again.
        TestBackend.await("the reloaded form", 20, () -> !changed.isShowing() && fields.getChildCount() == 2 && fields.getChildAt(0) != team);
        fillSignUpFields(flow);
        Screens.click(flow, R.id.fragment_cf_onboarding_action);

        ViewPager pager = flow.findViewById(R.id.activity_join_open_flow_view_pager);
        // The toast is the failure message, so a refused save shows why.
        assertTrue(Screens.toast(flow), Screens.await(() -> pager.getCurrentItem() == JoinOpenFlowActivity.PAGE_APPROVAL));
        Map<String, String> saved = TestBackend.app().usersService().getCachedUser().getCustomFields();
        assertEquals("Weft", saved.get("team"));
        // The chosen array option is stored as its plain value.
        assertEquals("loom", saved.get("tools"));
    }

    @Test
    public void aMemberWhoLacksARequiredFieldIsAskedForItAgain() throws Exception {
        AppComponent app = TestBackend.app();
        TestBackend.signIn("jun");
        // Waits until shouldShowPaymentWall reports false, which means the member's abilities have
        // loaded before settings opens.
        TestBackend.await("the member's abilities", 20, () -> !PaymentWallUtils.shouldShowPaymentWall(app));

        // Opening settings leads on to CFRecaptureActivity, because jun lacks a required field.
        Robolectric.buildActivity(SettingsActivity.class, IntentFactory.settings(RuntimeEnvironment.getApplication())).setup();
        CFRecaptureActivity recapture = Screens.open(CFRecaptureActivity.class);
        CustomFieldView team = field(recapture, R.id.activity_cf_recapture_fields_container, "team");
        ((EditText) team.findViewById(R.id.view_custom_field_input)).setText("Warp");
        // About is a text field and is edited in its own sheet.
        useSheet(recapture, field(recapture, R.id.activity_cf_recapture_fields_container, "about"), TextCustomFieldSheetActivity.class, sheet -> {
            ((EditText) sheet.findViewById(R.id.activity_text_custom_field_sheet_input)).setText("Weaves.");
            TestBackend.tap(sheet.findViewById(R.id.activity_text_custom_field_sheet_done));
        });
        TestBackend.await("the fields valid", 20, () -> team.isValid() && recapture.findViewById(R.id.activity_cf_recapture_save).isEnabled());
        TestBackend.tap(recapture.findViewById(R.id.activity_cf_recapture_save));

        // The recapture screen finishes once the save succeeds.
        TestBackend.await("saved", 20, recapture::isFinishing);
        assertEquals("Weaves.", app.usersService().getCachedUser().getCustomFields().get("about"));
        // The second value of canShow is false, so the member is not asked for the fields again.
        assertFalse(new CustomFieldsModal(recapture).canShow().blockingFirst().second);
    }
}
