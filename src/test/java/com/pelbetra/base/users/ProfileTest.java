/*
 * Covers viewing profiles, following, editing one's own profile, blocking and signing out under
 * Robolectric, against a backend started once per class. The backend gets two custom fields before
 * any test runs, and the profile and edit screens build their field rows from these. Each test
 * signs in one or more users by name; the last one signed in is the app's current user, which is
 * why a profile owner is signed in before the viewer. Screens are opened from IntentFactory
 * intents or from intents the app queued, found with started(Class). Asynchronous results are
 * waited for with TestBackend.await, which polls a condition up to a limit of 10. Helpers find
 * views by type and click dialog menu rows by title.
 */
package com.pelbetra.base.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cunoraz.tagview.TagView;
import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.AccountActionsActivity;
import com.pelbetra.base.activities.BlocksActivity;
import com.pelbetra.base.activities.EditProfileActivity;
import com.pelbetra.base.activities.FollowSheetActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.HoneyDialogModal;
import com.pelbetra.base.views.ZeroStateLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Collections;

import stubs.backend.Backend;

/**
 * Profiles, follows, editing one's profile, blocks and signing out, each from a signed-in start
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = TestBackend.start();
        // A "profile" field that needs a value at least 3 characters long. The edit test expects
        // to see its validation message for a value shorter than that.
        backend.addCustomField("team", "Team", "string", "profile", "{\"length\": {\"minimum\": 3}}");
        // A "user" field that does not allow edits. On the edit screen it shows the locked and
        // hidden marks; on the profile it adds no row.
        backend.addCustomField("badge", "Badge", "string", "user", "{\"edit\": {\"allow\": false}}");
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

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next screen of the given class that the app started, the others passed over. */
    private static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        // A one-element array lets the lambda hand the match back, because a lambda cannot assign
        // to a local variable.
        Intent[] found = new Intent[1];
        TestBackend.await(screen.getSimpleName() + " to start", 10, () -> {
            // Intents for other screens are taken off the queue and lost. A later call for one of
            // those screens will not find them.
            for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
                // Intents with no component are skipped, so an implicit intent in the queue cannot
                // throw here.
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(View root, int zeroStateLayoutId) {
        // Lists sit inside a ZeroStateLayout, so the RecyclerView is reached through it instead of
        // by its own id.
        return ((ZeroStateLayout) root.findViewById(zeroStateLayoutId)).getRecyclerView();
    }

    @Test
    public void profileShowsHeaderPostsAndAboutWithFieldsAndGroupTags() throws InterruptedException {
        User painter = TestBackend.signIn("painter");
        UploadData post = new UploadData();
        post.setUserId(painter.getId());
        post.setBody("Fresh colours #paint");
        // The owner makes a post, sets the team field and, below, gets a group, so the profile has
        // something in each of the three parts checked.
        TestBackend.app().postService().createPost(post, null).blockingFirst();
        TestBackend.app().usersService().updateUser(Collections.singletonMap("team", "Blue")).blockingFirst();
        backend.addGroup("Painters", "open", painter.getId());
        // Signing in a second user makes them current, so the profile is viewed by someone other
        // than its owner.
        TestBackend.signIn("viewer");

        UserActivity profile = open(UserActivity.class, IntentFactory.user(app(), painter.getId()));

        TestBackend.await("the header", 10, () -> text(profile, R.id.view_user_header_name).contains("painter"));
        TestBackend.await("the posts tab", 10, () -> list(profile.getWindow().getDecorView(),
                R.id.fragment_user_posts_zero_state_layout).getAdapter().getItemCount() == 1);
        // Only one field row appears even though two fields exist: the team value shows and the
        // badge adds nothing.
        TestBackend.await("the custom field", 10, () -> ((ViewGroup) profile.findViewById(R.id.fragment_user_about_fields_container)).getChildCount() == 1);
        TextView field = profile.findViewById(R.id.view_profile_custom_field_body);
        assertEquals("Blue", field.getText().toString());
        TagView groups = profile.findViewById(R.id.fragment_user_about_groups_container);
        TestBackend.await("the group tag", 10, () -> groups.getChildCount() == 1);
        assertEquals("Painters", ((TextView) groups.getChildAt(0)).getText().toString());
    }

    @Test
    public void followChangesTheCountsBothUsersShowAndTheirLists() throws InterruptedException {
        User singer = TestBackend.signIn("singer");
        // The follower is signed in last, so the follow button below acts as them on the other
        // user's profile.
        User fan = TestBackend.signIn("fan");

        UserActivity singerProfile = open(UserActivity.class, IntentFactory.user(app(), singer.getId()));
        // The header text is matched exactly, so a change to the count's wording breaks these
        // waits.
        TestBackend.await("the singer's header", 10, () -> text(singerProfile, R.id.view_user_header_followers).equals("0 followers"));
        TestBackend.tap(singerProfile.findViewById(R.id.view_user_header_follow_button));
        TestBackend.await("the new follower", 10, () -> text(singerProfile, R.id.view_user_header_followers).equals("1 followers"));

        UserActivity fanProfile = open(UserActivity.class, IntentFactory.user(app(), fan.getId()));
        TestBackend.await("the fan's header", 10, () -> text(fanProfile, R.id.view_user_header_following).equals("1 following"));
        TestBackend.tap(fanProfile.findViewById(R.id.view_user_header_following));
        // The tap queues the sheet's intent; started waits for it, and open builds the sheet from
        // it.
        FollowSheetActivity following = open(FollowSheetActivity.class, started(FollowSheetActivity.class));
        RecyclerView rows = list(following.getWindow().getDecorView(), R.id.activity_follow_sheet_zero_state_layout);
        TestBackend.await("the followed singer", 10, () -> rows.getChildCount() == 1);
        assertEquals("singer", ((TextView) rows.getChildAt(0).findViewById(R.id.adapter_follow_sheet_view_user_name)).getText().toString());

        // The first profile screen is still alive, and a second tap on its button undoes the
        // follow.
        TestBackend.tap(singerProfile.findViewById(R.id.view_user_header_follow_button));
        TestBackend.await("the unfollow", 10, () -> text(singerProfile, R.id.view_user_header_followers).equals("0 followers"));
    }

    @Test
    public void invalidFieldShowsItsMessageAndAValidEditIsSaved() throws Exception {
        User writer = TestBackend.signIn("writer");
        UserActivity profile = open(UserActivity.class, IntentFactory.user(app(), writer.getId()));
        TestBackend.await("the header", 10, () -> text(profile, R.id.view_user_header_name).contains("writer"));
        TestBackend.tap(profile.findViewById(R.id.view_user_header_edit_button));
        EditProfileActivity edit = open(EditProfileActivity.class, started(EditProfileActivity.class));
        View save = edit.findViewById(R.id.activity_edit_profile_save);
        ViewGroup fields = edit.findViewById(R.id.activity_edit_profile_fields_container);
        // Two rows, team first and badge second, which is the order the child indexes below depend
        // on.
        TestBackend.await("the loaded profile", 10, () -> fields.getChildCount() == 2);
        // The badge, hidden from the profile and locked once set, shows both marks; each tells what it means.
        TestBackend.tap(fields.getChildAt(1).findViewById(R.id.view_custom_field_editable));
        assertEquals(app().getString(R.string.custom_fields_locked), ShadowToast.getTextOfLatestToast());
        TestBackend.tap(fields.getChildAt(1).findViewById(R.id.view_custom_field_visible));
        assertEquals(app().getString(R.string.custom_fields_hidden), ShadowToast.getTextOfLatestToast());

        // A picture picked from the gallery becomes the icon.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg"); // as a device knows it
        Uri picked = Uri.parse("content://gallery/face.jpg");
        // The content resolver serves these bytes for the picked URI, so the upload carries known
        // content that can be compared below.
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream("my face".getBytes()));
        TestBackend.tap(edit.findViewById(R.id.activity_edit_profile_icon));
        // Item 0 of the picture-source dialog is the gallery; its result is then delivered as if
        // the picker returned.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // the gallery
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        TestBackend.await("the new icon", 10, () -> TestBackend.app().usersService().getCachedUser().getSquareIcon() != null);
        // Reading the icon URL back returns the uploaded bytes, so the picked file really reached
        // the server and became the icon.
        assertEquals("my face", new String(new URL(TestBackend.app().usersService().getCachedUser().getSquareIcon()).openStream().readAllBytes()));

        // findFirst returns the first EditText in the fields container, which is the team input
        // because team is row 0.
        EditText team = (EditText) findFirst(edit.findViewById(R.id.activity_edit_profile_fields_container), EditText.class);
        team.setText("AB");
        TextView validations = edit.findViewById(R.id.view_custom_field_validations);
        // "AB" is 2 characters, below the minimum of 3, so the message must mention 3 and save
        // must be disabled.
        TestBackend.await("the field's message", 10, () -> validations.getText().toString().contains("3") && !save.isEnabled());

        team.setText("Red team");
        ((EditText) edit.findViewById(R.id.activity_edit_profile_name)).setText("Wendy Writer");
        TestBackend.await("a valid form", 10, save::isEnabled);
        // The community's fields changed meanwhile: the save is refused, and the dialog's Reload loads the form again.
        backend.setCommunity("{\"custom_fields_version\": \"2\"}");
        TestBackend.tap(save);
        TestBackend.await("the fields-changed dialog", 10, () -> ShadowDialog.getLatestDialog() instanceof HoneyDialogModal && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        TestBackend.shown(first.findViewById(R.id.view_honey_dialog_container));
        // A tap outside the card closes it; the next save asks again.
        TestBackend.tap(first.findViewById(R.id.view_honey_dialog_bg));
        // A tap on the dark background outside the card dismisses the dialog at once.
        assertFalse(first.isShowing());
        TestBackend.tap(save);
        TestBackend.await("the dialog again", 10, () -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        Dialog changed = ShadowDialog.getLatestDialog();
        // Kept so the wait below can tell that Reload rebuilt the row and did not just hide the
        // dialog.
        View oldTeamField = fields.getChildAt(0);
        TestBackend.tap(changed.findViewById(R.id.view_honey_dialog_button_positive));
        // The rebuilt rows lose what was typed, so the team and name are entered again before
        // saving.
        TestBackend.await("the reloaded form", 10, () -> !changed.isShowing() && fields.getChildCount() == 2 && fields.getChildAt(0) != oldTeamField);
        ((EditText) fields.getChildAt(0).findViewById(R.id.view_custom_field_input)).setText("Red team");
        ((EditText) edit.findViewById(R.id.activity_edit_profile_name)).setText("Wendy Writer");
        TestBackend.await("a valid form", 10, save::isEnabled);
        TestBackend.tap(save);
        // The edit screen finishes only after the save succeeds.
        TestBackend.await("the save", 10, edit::isFinishing);
        TestBackend.await("the new name on the profile", 10, () -> text(profile, R.id.view_user_header_name).contains("Wendy Writer"));
        // Read back from the server, not from the form, so the value was really stored.
        assertEquals("Red team", TestBackend.app().usersService().getMe().blockingFirst().getCustomFields().get("team"));
    }

    @Test
    public void signingOutLeavesForOnboarding() throws InterruptedException {
        TestBackend.signIn("leaver");
        AccountActionsActivity actions = open(AccountActionsActivity.class, IntentFactory.accountActions(app()));

        TestBackend.tap(actions.findViewById(R.id.activity_account_actions_sign_out));

        // Waits for onboarding to be started; intents for other screens are taken off the queue on
        // the way.
        started(OnboardingActivity.class);
        assertTrue(actions.isFinishing());
        // No current access token is left, so signing out also cleared the stored credentials.
        assertNull(TestBackend.app().tokenService().getCurrentUserAccessToken());
    }

    @Test
    public void blockedUserIsListedAndCanBeUnblocked() throws InterruptedException {
        User troll = TestBackend.signIn("troll");
        TestBackend.signIn("blocker");
        UserActivity profile = open(UserActivity.class, IntentFactory.user(app(), troll.getId()));
        View chat = profile.findViewById(R.id.view_user_header_chat_button);
        // The chat button must be enabled before blocking, so its turning disabled afterwards can
        // serve as the sign that the block took effect.
        TestBackend.await("the profile", 10, () -> text(profile, R.id.view_user_header_name).contains("troll") && chat.isEnabled());
        TestBackend.tap(profile.findViewById(R.id.view_user_header_menu));
        // The menu opens as a dialog, and the block entry is found by its localized title, not by
        // its position.
        clickMenuItem(ShadowDialog.getLatestDialog(), app().getString(R.string.menu_extension_block));
        TestBackend.await("the block", 10, () -> !chat.isEnabled());

        BlocksActivity blocks = open(BlocksActivity.class, IntentFactory.blocks(app()));
        RecyclerView rows = list(blocks.getWindow().getDecorView(), R.id.activity_blocks_zero_state_layout);
        TestBackend.await("the blocked user", 10, () -> rows.getChildCount() == 1);
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.view_user_username)).getText().toString().contains("troll"));
        TestBackend.tap(rows.getChildAt(0).findViewById(R.id.adapter_blocks_block_view_user_view));
        // Tapping the row asks for confirmation; the positive button confirms the unblock.
        TestBackend.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Both the list emptying and chat being enabled again on the still-open profile show the
        // unblock took effect.
        TestBackend.await("the unblock", 10, () -> rows.getChildCount() == 0 && chat.isEnabled());
    }

    private static void clickMenuItem(Dialog sheet, String title) {
        ListView items = (ListView) findFirst(sheet.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < items.getCount(); i++) {
            // getChildAt counts from the first visible position, so rows scrolled off screen come
            // back null and are skipped by the instanceof test.
            View row = items.getChildAt(i - items.getFirstVisiblePosition());
            if (row instanceof TextView && ((TextView) row).getText().toString().equals(title)) {
                // The row goes through TestBackend.shown before the click, which checks it is
                // displayed, so a hidden row cannot be clicked.
                items.performItemClick(TestBackend.shown(row), i, items.getAdapter().getItemId(i));
                return;
            }
        }
        // Reached only when no row's text equals the title exactly.
        fail("no menu item " + title);
    }

    /**
     * Searches depth first and checks the root itself first, returning the first match in child
     * order, or null when nothing in the tree matches.
     */
    private static View findFirst(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findFirst(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
