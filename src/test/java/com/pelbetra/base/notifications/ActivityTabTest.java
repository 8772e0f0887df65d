/*
 * Drives the app under Robolectric against a backend started once for the class, checking the
 * activity tab from launch onward. The first test has another member like a post, then checks that
 * the unread bubble turns the notification colour, that opening the tab lists the like and clears
 * the bubble, and that a tap opens the liked post. It then checks that a swipe dismisses the like
 * and it stays gone after a refresh, and that a later mention appears. The second test checks the
 * user's own activity list. The static helpers serve both tests: next() waits for a started
 * activity, startSignedIn() follows the splash screen's route, fragment() finds a fragment one
 * level deep, and find() matches text.
 */
package com.pelbetra.base.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.SplashActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.fragments.ActivityFragment;
import com.pelbetra.base.fragments.UserActivityFragment;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.touchhelpers.SwipeTouchCallback;

import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

/**
 * The activity tab, from the program's start: what another member does shows there and in the
 * unread counts, which clear when it is read.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTabTest {

    /**
     * Shared by both tests; set once in startBackend and used to register the other members.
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
     * Makes up to 200 rounds, each advancing the main looper 50 ms and then sleeping 50 ms of real
     * time so work off the main thread can finish, which is about 20 seconds in all before it
     * returns null. getNextStartedActivity removes the intent it returns, so callers clear older
     * intents first when they need the one from their own tap.
     */
    static Intent next() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Depth-first, returning the first TextView whose text contains the given substring, hidden
     * views included; null when none matches.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Expects a member to be signed in already, so the splash screen routes to MainActivity; that
     * same intent is used to build MainActivity, so its extras carry over.
     */
    static MainActivity startSignedIn() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = next();
        assertNotNull("the launcher routed nowhere", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Looks at the top-level fragments and one level of child fragments, no deeper; fails the test
     * with an AssertionError instead of returning null.
     */
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment inner : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(inner)) return type.cast(inner);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Creates a top-level post with no attachments through the app's own post service and blocks
     * on its first emission.
     */
    static String post(User user, String body) {
        UploadData data = new UploadData();
        data.setUserId(user.getId());
        data.setBody(body);
        Post post = TestBackend.app().postService().createPost(data, null).blockingFirst();
        return post.id;
    }

    @Test
    public void likeByAnotherMemberShowsInTheActivityTabAndCounts() throws Exception {
        User me = TestBackend.signIn("alice");
        String postId = post(me, "Sunset over the bay");
        backend.addUser("bob", "bob@example.com", "password1");
        // The like happens before the app starts, so the unread count has to come from the app's
        // first load.
        new Member("bob").like(postId);

        MainActivity main = startSignedIn();
        View bubble = main.findViewById(R.id.view_tab_bar_activity_bubble);
        int red = main.getResources().getColor(R.color.notification_color);
        // The bubble's background colour is the unread signal: it must equal the notification
        // colour.
        TestBackend.await("the unread count", 10, () -> ((ColorDrawable) bubble.getBackground()).getColor() == red);

        TestBackend.tap(main.findViewById(R.id.view_tab_bar_activity));
        RecyclerView list = fragment(main, ActivityFragment.class).getView().findViewById(R.id.fragment_activity_zero_state_layout)
                .findViewById(R.id.view_zero_state_recycler);
        // Opening the tab must both list the like and mark it read, which takes the bubble off the
        // notification colour.
        TestBackend.await("bob's like in the list and the count read", 10, () -> find(list, "bob liked") != null
                && ((ColorDrawable) bubble.getBackground()).getColor() != red);

        // Drops earlier started activities, such as the one from the launch, so next() returns the
        // intent from this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TestBackend.tap(list.findViewById(R.id.delegate_activity_like_view_group));
        Intent opened = next();
        assertNotNull("the like opened nothing", opened);
        assertEquals(PostViewActivity.class.getName(), opened.getComponent().getClassName());
        // The extra key is spelled out here and must match the key PostViewActivity reads.
        assertEquals(postId, opened.getStringExtra("PostViewActivity.extra_post_id"));

        // Read now, the like's menu still offers its post, beside "Mark as unread".
        TestBackend.tap(list.findViewById(R.id.view_activity_action_view_menu));
        // The like's menu is the most recent dialog, and its items are searched in its window's
        // views.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull("no View post", find(sheet, "View post"));
        assertNotNull("no Mark as unread", find(sheet, "Mark as unread"));
        ShadowDialog.getLatestDialog().dismiss();

        // Swiped away, as ItemTouchHelper ends a swipe, it leaves the list and stays gone.
        SwipeTouchCallback swipe = null;
        // Scans every item decoration and keeps the callback of the last ItemTouchHelper found;
        // ItemTouchHelper has no getter for it, so it is read from its mCallback field.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                swipe = (SwipeTouchCallback) callback.get(list.getItemDecorationAt(i));
            }
        }
        assertNotNull("no swipe on the list", swipe);
        // Swipes the first row left by calling the callback directly, with no touch events.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        TestBackend.await("the dismissed like to leave", 10, () -> list.getAdapter().getItemCount() == 0);
        // Reloads from the backend; a count still at 0 afterwards shows the dismissal held beyond
        // the local list.
        fragment(main, ActivityFragment.class).onRefresh();
        TestBackend.await("the refresh", 10, () -> !((SwipeRefreshLayout) fragment(main, ActivityFragment.class).getView()
                .findViewById(R.id.fragment_activity_swipe_refresh)).isRefreshing());
        assertEquals(0, list.getAdapter().getItemCount());

        // A new event after the dismissal, so it has to arrive through this refresh.
        new Member("bob").post(null, "Thanks @alice");
        fragment(main, ActivityFragment.class).onRefresh();
        TestBackend.await("bob's mention, by name", 10, () -> find(list, "bob mentioned you in a post") != null);
    }

    @Test
    public void ownActivityListsWhatTheUserDid() throws Exception {
        TestBackend.signIn("carol");
        String daveId = backend.addUser("dave", "dave@example.com", "password1");
        Member dave = new Member("dave");
        String davesPost = dave.post(null, "Morning run");
        Member carol = new Member("carol");
        // The like and the follow are made through Member calls before the app starts, so the list
        // shows them from its first load.
        carol.like(davesPost);
        carol.follow(daveId);

        MainActivity main = startSignedIn();
        TestBackend.tap(main.findViewById(R.id.view_tab_bar_user));
        RecyclerView list = fragment(main, UserActivityFragment.class).getView()
                .findViewById(R.id.fragment_user_activity_zero_state_layout).findViewById(R.id.view_zero_state_recycler);
        // All three texts must be present in the same check: the follow line, the like line and
        // the liked post's body.
        TestBackend.await("carol's like and follow", 10, () -> find(list, "started following dave") != null
                && find(list, "liked this") != null && find(list, "Morning run") != null);

        // The follow shows dave's card with his avatar, on the Activity tab; a tap on the card opens his profile.
        TestBackend.tap(((SmartTabLayout) main.findViewById(R.id.fragment_user_tab_layout)).getTabAt(2));
        // The parent of the matched text is the follow row, which holds the icon and the tappable
        // card.
        View follow = (View) find(list, "started following dave").getParent();
        TestBackend.shown(follow.findViewById(R.id.view_user_activity_follow_icon));
        // Clears earlier intents so next() returns the one this tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TestBackend.tap(follow.findViewById(R.id.delegate_user_activity_follow_view));
        Intent opened = next();
        assertEquals(UserActivity.class.getName(), opened.getComponent().getClassName());
        // The profile is opened by user id under the extra key "extra_user_id".
        assertEquals(daveId, opened.getStringExtra("extra_user_id"));
    }
}
