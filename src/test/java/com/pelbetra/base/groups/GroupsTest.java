/*
 * Drives the group screens end to end under Robolectric against a local backend that lives for the
 * whole class. Each test signs a user in through TestBackend, seeds users, groups and posts, and
 * builds the real activities from IntentFactory intents. It then polls with TestBackend.await
 * until the views show the expected state. The static helpers split into seeding (groupOf, post,
 * joinedSettings), navigation (openGroup, open, join) and view search (shows, find, members,
 * toggle). join chains two activities by catching the intent the group screen started and feeding
 * the form's result back by hand. Backend data is shared across tests, so each test seeds user and
 * group names of its own.
 */
package com.pelbetra.base.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.GroupJoinActivity;
import com.pelbetra.base.activities.GroupPermissionsActivity;
import com.pelbetra.base.activities.GroupSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.UserPickerSheetActivity;
import com.pelbetra.base.adapters.GroupMemberSearchAdapter;
import com.pelbetra.base.fragments.GroupMemberFragment;
import com.pelbetra.base.models.GroupJoinApplication;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.ZeroStateLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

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

    /**
     * Handle to the started backend, used to seed users and groups directly instead of through the
     * app's services.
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

    /**
     * Runs after each test and clears the app's stored preferences, which the tests treat as
     * signing out, so the next test's signIn starts afresh.
     */
    @After
    public void signOut() {
        // Runs what the last tap posted, such as ButterKnife re-enabling taps for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.app().preferences().reset();
    }

    private static String groupOf(String owner, String privacy) {
        return backend.addGroup(owner + "s", privacy, backend.addUser(owner, owner + "@example.com", "password1"));
    }

    /**
     * Creates the post through the app's own post service as the given user, blocking on the first
     * emission so the post exists before any screen opens.
     */
    private static Post post(User user, String groupId, String body) {
        UploadData data = new UploadData();
        data.setUserId(user.getId());
        data.setGroupId(groupId);
        data.setBody(body);
        return TestBackend.app().postService().createPost(data, null).blockingFirst();
    }

    /**
     * setup() runs create, start and resume, so the views exist but the group's data loads
     * asynchronously and callers must await it.
     */
    private static GroupViewActivity openGroup(String groupId) {
        return Robolectric.buildActivity(GroupViewActivity.class,
                IntentFactory.group(RuntimeEnvironment.getApplication(), groupId, null)).setup().get();
    }

    /**
     * Taps the group's join button, fills in and sends the join form it opens (the application
     * too, which the form asks for first when the group takes one), and hands the group screen
     * the form's result.
     */
    private static void join(GroupViewActivity group, String bio, String application) throws InterruptedException {
        // The join button needs the group loaded; a non-empty name shows the load has finished.
        TestBackend.await("the group", 10, () -> !text(group, R.id.activity_group_view_group_name).isEmpty());
        TestBackend.tap(group.findViewById(R.id.view_group_bottom_bar_join_button));
        // The tap only records an intent on the group's shadow, so the form is built by hand from
        // that same intent, letting its result be routed back at the end.
        Intent request = TestBackend.started(group, GroupJoinActivity.class);
        Activity form = Robolectric.buildActivity(GroupJoinActivity.class, request).setup().get();
        View submit = form.findViewById(R.id.fragment_group_join_submit);
        // The header is filled once the form has loaded, so the bio is set only after that.
        TestBackend.await("the join form", 10, () -> !text(form, R.id.fragment_group_join_header).isEmpty());
        ((TextView) form.findViewById(R.id.fragment_group_join_bio_text)).setText(bio);
        // A null application stands for an open group, where no application field is filled.
        if (application != null) {
            // Idling first lets the bio's change run through the form's checks, so the disabled
            // submit shows the form is really waiting for the application.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse("an application is asked for", submit.isEnabled());
            ((TextView) form.findViewById(R.id.fragment_group_join_application_text)).setText(application);
        }
        TestBackend.await("a valid form", 10, submit::isEnabled);
        TestBackend.tap(submit);
        // The form finishes once the request has been handled, so finishing means the join was
        // sent.
        TestBackend.await("the join request", 10, form::isFinishing);
        // Robolectric does not pass results between separately built activities, so the OK result
        // is delivered to the group screen against the request it started.
        shadowOf(group).receiveResult(request, Activity.RESULT_OK, null);
    }

    /**
     * Like openGroup but for any screen, usually with an intent caught by TestBackend.started.
     */
    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Signs the member in, joins them to the group and opens their settings there, loaded. */
    private static GroupSettingsActivity joinedSettings(String member, String groupId) throws InterruptedException {
        TestBackend.signIn(member);
        // Joins through the service with an empty application instead of the form; the 10-second
        // timeout turns a silent backend into a failure instead of a hang.
        TestBackend.app().groupsService().requestJoinGroup(groupId, new GroupJoinApplication("", "")).timeout(10, TimeUnit.SECONDS).blockingFirst();
        GroupSettingsActivity settings = open(GroupSettingsActivity.class, IntentFactory.groupSettings(RuntimeEnvironment.getApplication(), groupId));
        // The profile-visible switch comes on once the member's settings load, so it serves as the
        // loaded signal.
        TestBackend.await("the member's settings", 10, () -> toggle(settings.findViewById(R.id.activity_group_settings_profile_visible)).isChecked());
        return settings;
    }

    /**
     * String.valueOf turns a null text into "null" instead of throwing.
     */
    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /** Whether the view, when there is one yet, shows the text. */
    private static boolean shows(View root, String text) {
        // A null root covers the members tab before its fragment exists, since members returns
        // null then.
        return root != null && find(root, text) != null;
    }

    /**
     * Depth-first search for the first visible TextView containing the text. A hidden view prunes
     * its whole subtree, so text only on hidden views is not found. Matching is by substring, so
     * "pick" matches both "picked" and "picker".
     */
    private static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the view of the first GroupMemberFragment, or null until the pager has created that
     * fragment.
     */
    private static View members(GroupViewActivity group) {
        return group.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroupMemberFragment)
                .findFirst().map(Fragment::getView).orElse(null);
    }

    /**
     * Returns the setting itself if it is a CompoundButton, otherwise the first one found
     * depth-first, or null; unlike find, it ignores visibility.
     */
    private static CompoundButton toggle(View setting) {
        if (setting instanceof CompoundButton) return (CompoundButton) setting;
        for (int i = 0; setting instanceof ViewGroup && i < ((ViewGroup) setting).getChildCount(); i++) {
            CompoundButton found = toggle(((ViewGroup) setting).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void groupShowsItsFeedChatAndMembers() throws Exception {
        // Seeds an open group owned by the signed-in user with one post, then checks the feed
        // card, the name, the chat tab, the member list and the invite share.
        User me = TestBackend.signIn("gardener");
        String groupId = backend.addGroup("Gardeners", "open", me.getId());
        post(me, groupId, "Tomatoes are in");

        GroupViewActivity group = openGroup(groupId);
        View root = group.findViewById(R.id.activity_group_view_main_container);

        TestBackend.await("the group's post", 10, () -> shows(root, "Tomatoes are in"));
        TestBackend.shown(root.findViewById(R.id.view_half_user_icon)); // the card's author
        assertEquals("Gardeners", text(group, R.id.activity_group_view_group_name));
        assertTrue(shows(group.findViewById(R.id.activity_group_view_tab_layout), "Chat"));
        TestBackend.await("the member list", 10, () -> shows(members(group), "gardener"));
        ((ViewPager) group.findViewById(R.id.activity_group_view_view_pager)).setCurrentItem(2);
        // Page 2 is the members tab; selecting it lays out the filter row.
        TestBackend.shown(members(group).findViewById(R.id.delegate_group_member_search_verified_icon)); // the verified filter

        // The opened header's Invite shares the group's invite link, which the community's site answers.
        ((SlidingUpPanelLayout) group.findViewById(R.id.activity_group_view_sliding_layout)).setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // Robolectric draws no frames on its own, so the panel only slides while the decor view is
        // drawn. 60 steps of 16 ms cover about 960 ms of animation.
        Canvas frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) { // the panel slides up as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            group.getWindow().getDecorView().draw(frame);
        }
        TestBackend.tap(group.findViewById(R.id.activity_group_view_header_invite));
        // Share goes through a chooser, so the shared text sits inside the chooser's EXTRA_INTENT.
        String invite = shadowOf(group).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        String link = "http://127.0.0.1:8484/pages/community/invite?group=gardeners";
        assertEquals("Join Gardeners! Community invited you: " + link, invite);
        // A real HTTP request checks that the link answers with status 200.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(link).openConnection()).getResponseCode());
    }

    @Test
    public void pickedUsersAreHandedBackByThePicker() throws InterruptedException {
        // The signed-in user's name also contains the query "pick", so the list below shows that
        // the user is left out, not merely unmatched.
        String pickedId = backend.addUser("picked", "picked@example.com", "password1");
        TestBackend.signIn("picker");
        Activity sheet = Robolectric.buildActivity(UserPickerSheetActivity.class,
                IntentFactory.chatPicker(RuntimeEnvironment.getApplication())).setup().get();
        ((TextView) sheet.findViewById(R.id.activity_user_picker_sheet_search)).setText("pick");
        RecyclerView list = sheet.findViewById(R.id.activity_user_picker_sheet_recycler);
        TestBackend.await("the users found", 10, () -> shows(list, "picked"));
        assertFalse("the signed-in user is not offered", shows(list, "picker"));

        // A tap on the member's avatar picks them.
        TestBackend.tap(list.findContainingItemView(find(list, "picked")).findViewById(R.id.view_user_picker_sheet_icon));
        TestBackend.tap(sheet.findViewById(R.id.activity_user_picker_sheet_done));

        // The result holds exactly one id, the tapped user's, under the picker's extra.
        assertEquals(Collections.singletonList(pickedId), shadowOf(sheet).getResultIntent()
                .getStringArrayListExtra(UserPickerSheetActivity.EXTRA_USER_IDS));
    }

    @Test
    public void joiningAnOpenGroupListsTheMemberAndAClosedOneTakesAnApplication() throws InterruptedException {
        TestBackend.signIn("newcomer");
        // Two owners with two groups, one open and one closed, let the same newcomer try both join
        // paths.
        String openId = groupOf("opener", "open"), closedId = groupOf("closer", "closed");

        GroupViewActivity open = openGroup(openId);
        join(open, "I grow beans", null);
        // The count includes the owner plus the newcomer.
        TestBackend.await("the membership", 10, () -> text(open, R.id.activity_group_view_group_info).equals("2 members"));
        // A fresh screen is opened so the member list is loaded after the join.
        GroupViewActivity joined = openGroup(openId);
        TestBackend.await("the new member", 10, () -> shows(members(joined), "newcomer"));
        // On the members tab, the owner's row shows their avatar and a follow button that follows them.
        TestBackend.tap(((SmartTabLayout) joined.findViewById(R.id.activity_group_view_tab_layout)).getTabAt(2));
        RecyclerView rows = ((ZeroStateLayout) members(joined).findViewById(R.id.fragment_group_member_zero_state_layout)).getRecyclerView();
        // Idles and sleeps in turn for about a second of real time, so the search's delayed reload
        // has replaced the rows before a row view is taken from them.
        for (int i = 0; i < 20; i++) { // the search box's first search, 250 ms on, loads the rows again
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View owner = rows.findContainingItemView(find(rows, "opener"));
        TestBackend.shown(owner.findViewById(R.id.delegate_group_member_icon));
        View follow = owner.findViewById(R.id.delegate_group_member_button);
        TestBackend.tap(follow);
        // Half the list's width separates a button from a bar spanning the row.
        assertTrue("a button, not a full-width bar", follow.getWidth() < rows.getWidth() / 2);
        // The follow state is read from the adapter's item at this position, not from the row
        // view.
        int position = rows.getChildAdapterPosition(owner);
        TestBackend.await("the follow", 10, () -> ((GroupMemberSearchAdapter) rows.getAdapter()).getItem(position).getUser().isFollowing());

        GroupViewActivity closed = openGroup(closedId);
        join(closed, "I grow peas", "A friend sent me");
        // An application to a closed group leaves the group in review instead of adding a member.
        TestBackend.await("the application in review", 10, () -> text(closed, R.id.activity_group_view_group_info)
                .equals(closed.getString(R.string.activity_group_view_join_in_review)));
    }

    @Test
    public void aMembersGroupSettingsAreSavedAndShownAgain() throws InterruptedException {
        String groupId = groupOf("knitter", "open");
        // The member is joined and the settings screen is already loaded before anything is
        // changed.
        GroupSettingsActivity settings = joinedSettings("purler", groupId);
        CompoundButton home = toggle(settings.findViewById(R.id.activity_group_settings_add_to_home));

        ((TextView) settings.findViewById(R.id.activity_group_settings_bio)).setText("Purl expert");
        TestBackend.tap(settings.findViewById(R.id.activity_group_settings_save));
        TestBackend.await("the save", 10, () -> shows(settings.getWindow().getDecorView(), "Saved"));
        TestBackend.tap(home);
        // Passes once the toggle is visible and checked.
        TestBackend.await("the home feed follow", 10, () -> home.getVisibility() == View.VISIBLE && home.isChecked());

        // A second settings screen loads from the backend, so the checks below read saved values,
        // not the first screen's state.
        GroupSettingsActivity again = open(GroupSettingsActivity.class, IntentFactory.groupSettings(RuntimeEnvironment.getApplication(), groupId));
        TestBackend.await("the saved bio", 10, () -> text(again, R.id.activity_group_settings_bio).equals("Purl expert"));
        assertTrue(toggle(again.findViewById(R.id.activity_group_settings_add_to_home)).isChecked());
        assertTrue("saving the bio leaves the profile listed",
                toggle(again.findViewById(R.id.activity_group_settings_profile_visible)).isChecked());
    }

    @Test
    public void aNonMemberIsShownTheGroupsRulesAndMayCommentOnceJoined() throws InterruptedException {
        User host = TestBackend.signIn("potter");
        // The post lives in the host's own open group, and the visitor signed in next is not a
        // member.
        Post post = post(host, backend.addGroup("Potters", "open", host.getId()), "Kiln is hot");
        TestBackend.signIn("visitor");

        PostViewActivity view = open(PostViewActivity.class, IntentFactory.posts(RuntimeEnvironment.getApplication(), post.id, false));
        View restriction = view.findViewById(R.id.fragment_post_view_group_restriction);
        TestBackend.await("the group restriction", 10, () -> restriction.getVisibility() == View.VISIBLE);
        // One full draw lays out and draws the author line along with the rest of the screen.
        view.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888))); // the author line links the group in its colour
        // A non-member gets no comment bar.
        assertEquals(View.GONE, view.findViewById(R.id.fragment_post_view_comment_bar).getVisibility());
        TestBackend.tap(restriction);
        Activity rules = open(GroupPermissionsActivity.class, TestBackend.started(view, GroupPermissionsActivity.class));
        TestBackend.await("the group's rules", 10, () -> text(rules, R.id.activity_group_permissions_name_type).equals("Potters is an open group"));
        TestBackend.tap(rules.findViewById(R.id.activity_group_permissions_group_text));
        // Tapping the group name starts the group screen, where the visitor joins through the
        // normal form.
        join(open(GroupViewActivity.class, TestBackend.started(rules, GroupViewActivity.class)), "I throw pots", null);
        TestBackend.tap(rules.findViewById(R.id.activity_group_permissions_back));
        // Checked after the join, while the rules screen is still open.
        assertTrue("the back control closes the rules", rules.isFinishing());

        // A new post screen reloads the membership, so the comment bar reflects the join.
        PostViewActivity again = open(PostViewActivity.class, IntentFactory.posts(RuntimeEnvironment.getApplication(), post.id, false));
        TestBackend.await("the comment bar", 10, () -> again.findViewById(R.id.fragment_post_view_comment_bar).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aMemberWhoLeavesIsNoLongerListed() throws InterruptedException {
        String groupId = groupOf("weaver", "open");
        // Joins and loads the member's settings, so the leave button acts on a real membership.
        GroupSettingsActivity settings = joinedSettings("quitter", groupId);
        TestBackend.tap(settings.findViewById(R.id.activity_group_settings_leave));
        TestBackend.await("the leave", 10, settings::isFinishing);

        GroupViewActivity group = openGroup(groupId);
        // Waiting for the owner's row first proves the list has loaded, so the leaver's absence
        // means something and does not just reflect an empty list.
        TestBackend.await("the member list", 10, () -> shows(members(group), "weaver"));
        assertFalse(shows(members(group), "quitter"));
    }
}
