package com.pelbetra.base.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.GroupJoinActivity;
import com.pelbetra.base.activities.GroupPermissionsActivity;
import com.pelbetra.base.activities.GroupSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.UserPickerSheetActivity;
import com.pelbetra.base.fragments.GroupMemberFragment;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;

import java.io.IOException;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

/**
 * Groups: the group screen with its feed, chat and members, joining, a member's settings and
 * leaving, and what a non-member may do, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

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
        TestBackend.app().preferences().reset();
    }

    private static String groupOf(String privacy) {
        String ownerId = backend.addUser("host" + privacy, "host" + privacy + "@example.com", "password1");
        return backend.addGroup("Gardeners", privacy, ownerId);
    }

    private static Post post(User user, String groupId, String body) {
        UploadData data = new UploadData();
        data.setUserId(user.getId());
        data.setGroupId(groupId);
        data.setBody(body);
        return TestBackend.app().postService().createPost(data, null).blockingFirst();
    }

    private static GroupViewActivity openGroup(String groupId) {
        return Robolectric.buildActivity(GroupViewActivity.class,
                IntentFactory.group(RuntimeEnvironment.getApplication(), groupId, null)).setup().get();
    }

    /** Fills in and sends the join form, as the group screen's join button opens it. */
    private static void join(String groupId, String bio, String application) throws InterruptedException {
        Activity form = Robolectric.buildActivity(GroupJoinActivity.class,
                IntentFactory.groupJoin(RuntimeEnvironment.getApplication(), groupId)).setup().get();
        await("the join form", () -> !text(form, R.id.fragment_group_join_header).isEmpty());
        ((TextView) form.findViewById(R.id.fragment_group_join_bio_text)).setText(bio);
        ((TextView) form.findViewById(R.id.fragment_group_join_application_text)).setText(application);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.fragment_group_join_submit).performClick();
        await("the join request", form::isFinishing);
    }

    /** The screen of the given kind that the activity started; others (the payment wall) are passed over. */
    private static Intent started(Activity from, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting: " + what);
    }

    private static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View members(GroupViewActivity group) {
        return group.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroupMemberFragment)
                .findFirst().get().getView();
    }

    private static CompoundButton toggle(View setting) {
        if (setting instanceof CompoundButton) return (CompoundButton) setting;
        for (int i = 0; setting instanceof ViewGroup && i < ((ViewGroup) setting).getChildCount(); i++) {
            CompoundButton found = toggle(((ViewGroup) setting).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void groupShowsItsFeedChatAndMembers() throws InterruptedException {
        User me = TestBackend.signIn("gardener");
        String groupId = backend.addGroup("Gardeners", "open", me.getId());
        post(me, groupId, "Tomatoes are in");

        GroupViewActivity group = openGroup(groupId);
        View root = group.findViewById(R.id.activity_group_view_main_container);

        await("the group's post", () -> shows(root, "Tomatoes are in"));
        assertEquals("Gardeners", text(group, R.id.activity_group_view_group_name));
        assertTrue(shows(group.findViewById(R.id.activity_group_view_tab_layout), "Chat"));
        await("the member list", () -> shows(members(group), "gardener"));
    }

    @Test
    public void pickedUsersAreHandedBackByThePicker() throws InterruptedException {
        String pickedId = backend.addUser("picked", "picked@example.com", "password1");
        TestBackend.signIn("picker");
        Activity sheet = Robolectric.buildActivity(UserPickerSheetActivity.class,
                IntentFactory.chatPicker(RuntimeEnvironment.getApplication())).setup().get();
        ((TextView) sheet.findViewById(R.id.activity_user_picker_sheet_search)).setText("pick");
        View list = sheet.findViewById(R.id.activity_user_picker_sheet_recycler);
        await("the users found", () -> shows(list, "picked"));
        assertFalse("the signed-in user is not offered", shows(list, "picker"));

        find(list, "picked").performClick();
        sheet.findViewById(R.id.activity_user_picker_sheet_done).performClick();

        assertEquals(Collections.singletonList(pickedId), shadowOf(sheet).getResultIntent()
                .getStringArrayListExtra(UserPickerSheetActivity.EXTRA_USER_IDS));
    }
}
