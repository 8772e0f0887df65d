/*
 * Drives MainActivity under Robolectric against a backend that every test starts empty and stops
 * afterwards. Each test signs in through TestBackend first, then seeds data through the backend or
 * the app's own services, builds the activity, and polls with TestBackend.await until the
 * asynchronous loads reach the views. The helpers at the bottom do the shared work: they find
 * fragments by type in the support fragment manager, read adapter items by position, and walk view
 * trees for shown text. They also pump the main looper so that clicks and drawer slides complete.
 * firstRun resets the shared tip state through reflection before a first-run check.
 */
package com.pelbetra.base.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.adapters.BaseDelegateAdapter;
import com.pelbetra.base.fragments.ActivityTabFragment;
import com.pelbetra.base.fragments.DiscoverContentFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment;
import com.pelbetra.base.fragments.FeedFragment;
import com.pelbetra.base.fragments.SlideMenuFragment;
import com.pelbetra.base.fragments.UserFragment;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.tiptool.TipTool;
import com.pelbetra.base.views.PostCreationMenu;
import com.pelbetra.base.views.ZeroStateLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Backend;

/**
 * The main screen after sign-in, against the backend stand-in: its tabs, the home feed with its
 * banners, discover, the slide menu and the first-run tips.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Replaced in every test by startBackend; the tests use it to seed banners, users, groups and
     * menu items before the activity is built.
     */
    private Backend backend;

    /** Each job starts from an empty backend. */
    @Before
    public void startBackend() throws IOException {
        backend = TestBackend.start();
    }

    /** Signs out first, so nothing of the app's asks the next backend with this one's tokens. */
    @After
    public void stopBackend() {
        TestBackend.app().preferences().reset();
        TestBackend.stop();
    }

    /**
     * The pager holds feed, discover, activity and user in that order, so the tab bar's discover
     * and user buttons land on pages 1 and 3.
     */
    @Test
    public void mainScreenOpensOnTheFeedAndItsTabsSwitchPages() throws Exception {
        TestBackend.signIn("tabs");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.activity_main_view_pager);

        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        for (Class<? extends Fragment> page : Arrays.asList(FeedFragment.class, DiscoverHostFragment.class,
                ActivityTabFragment.class, UserFragment.class)) {
            assertNotNull(page.getSimpleName(), fragment(activity, page));
        }

        tap(activity.findViewById(R.id.view_tab_bar_discover));
        assertEquals(1, pager.getCurrentItem());
        tap(activity.findViewById(R.id.view_tab_bar_user));
        assertEquals(3, pager.getCurrentItem());

        // The middle tab opens the post creation menu and keeps the page.
        tap(activity.findViewById(R.id.view_tab_bar_create));
        assertTrue(((PostCreationMenu) activity.findViewById(R.id.activity_main_post_creation_view)).isShowing());
        assertEquals(3, pager.getCurrentItem());

        // Back closes the menu, then returns to the feed.
        activity.onBackPressed();
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void feedShowsTheBackendsPostsNewestFirstAndPagesAndRefreshes() throws Exception {
        User me = TestBackend.signIn("reader");
        // Twenty-two posts give a first page of 20 and a second page of 2, so loading the second
        // page shows up as the count moving from 20 to 22.
        for (int i = 1; i <= 22; i++) post(me, "post " + i);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = feedList(activity);

        TestBackend.await("the main screen", 10, () -> list.getAdapter().getItemCount() == 20);
        // The list is newest first: position 0 holds post 22, and position 19 holds post 22 - 19 =
        // 3.
        assertEquals("post 22", item(list, 0, Post.class).body);
        assertEquals("post 3", item(list, 19, Post.class).body);

        // Scrolling to the end loads the next page.
        list.scrollBy(0, 100000);
        // After the second page appends its two items, the oldest post sits at the last position,
        // 21.
        TestBackend.await("the main screen", 10, () -> list.getAdapter().getItemCount() == 22);
        assertEquals("post 1", item(list, 21, Post.class).body);

        // Pulling to refresh starts over from the newest.
        post(me, "post 23");
        fragment(activity, FeedFragment.class).onRefresh();
        // Both conditions are needed. Twenty-three posts now exist, so a fresh first page has 20
        // items headed by post 23, whereas the old list still held 22 items headed by post 22.
        TestBackend.await("the main screen", 10, () -> list.getAdapter().getItemCount() == 20 && "post 23".equals(item(list, 0, Post.class).body));
    }

    @Test
    public void dismissedFeedBannerIsNotShownAgain() throws Exception {
        // The banner is seeded before the activity exists, so the first feed load returns it ahead
        // of the single post, giving two items.
        backend.addFeedBanner("Welcome", "Read the rules first", "http://127.0.0.1:8484/rules", true);
        User me = TestBackend.signIn("newcomer");
        post(me, "hello");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = feedList(activity);

        // The wait covers a bound holder at position 0 and not only the count, because the close
        // button is read from that holder's item view next.
        TestBackend.await("the main screen", 10, () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Welcome", item(list, 0, FeedBanner.class).getTitle());
        ImageView close = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delegate_feed_banner_button);
        assertNotNull("the close button shows an image", close.getDrawable());
        TestBackend.tap(close);
        // Advances the main looper by one second of clock time, so delayed work posted by the tap
        // runs before the list is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.await("the main screen", 10, () -> list.getAdapter().getItemCount() == 1);
        assertEquals("hello", item(list, 0, Post.class).body);

        // A new main screen shows the posts and no banner.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView listAgain = feedList(again);
        TestBackend.await("the main screen", 10, () -> listAgain.getAdapter().getItemCount() > 0);
        // About a second of polling (20 rounds of 50 ms, idling the looper each time) gives a late
        // banner load time to arrive before the count of exactly 1 is checked.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, listAgain.getAdapter().getItemCount());
        assertEquals("hello", item(listAgain, 0, Post.class).body);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the cover's pixels are drawn
    public void discoverListsNewPostsAndTheirHashtags() throws Exception {
        User me = TestBackend.signIn("explorer");
        // A second member who never posts; in this test the account serves as the trending member
        // card and as the target of the follow.
        String walker = backend.addUser("walker", "walker@example.com", "password1");
        post(me, "first walk #hiking");
        post(me, "second walk #hiking #maps");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.tap(activity.findViewById(R.id.view_tab_bar_discover));

        // Several discover pages share the DiscoverContentFragment class, so waitForSection picks
        // the one whose section argument is "new".
        DiscoverContentFragment newest = waitForSection(activity, "new");
        RecyclerView list = ((ZeroStateLayout) newest.getView().findViewById(R.id.fragment_discover_content_zero_state_layout)).getRecyclerView();
        // Four items are expected: the two posts, newest first, then one card per distinct
        // hashtag. The order of the tags is not asserted, only that both appear.
        TestBackend.await("the main screen", 10, () -> list.getAdapter().getItemCount() == 4);
        assertEquals("second walk #hiking #maps", item(list, 0, Post.class).body);
        assertEquals("first walk #hiking", item(list, 1, Post.class).body);
        List<String> tags = new ArrayList<>();
        for (int i = 2; i < 4; i++) tags.add(item(list, i, Hashtag.class).getDisplayTag());
        assertTrue(tags.contains("#hiking") && tags.contains("#maps"));
        // The hashtag cards show the tags.
        TestBackend.await("the main screen", 10, () -> list.findViewHolderForAdapterPosition(2) != null);
        // The title at position 2 is checked against either tag, because the tests do not fix
        // which hashtag comes first.
        assertTrue(tags.contains(((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title)).getText().toString()));

        // Trending holds the member cards: one shows the member's avatar and cover, and its button follows them.
        TestBackend.tap(((SmartTabLayout) activity.findViewById(R.id.fragment_discover_host_tab_layout)).getTabAt(2));
        RecyclerView trending = ((ZeroStateLayout) waitForSection(activity, "trending").getView().findViewById(R.id.fragment_discover_content_zero_state_layout)).getRecyclerView();
        // findText only matches shown views, so this also waits until the card is laid out and
        // visible.
        TestBackend.await("the member card", 10, () -> findText(trending, "walker") != null);
        View card = trending.findContainingItemView(findText(trending, "walker"));
        TestBackend.shown(card.findViewById(R.id.delegate_half_user_icon));
        // The cover, the accent colour for a member without one, fills its band to the corners.
        View cover = TestBackend.shown(card.findViewById(R.id.delegate_half_user_cover_image));
        // The bitmap takes the cover's laid-out size, so pixel (0, 0) is its top-left corner; an
        // alpha of 255 there means the corner is painted fully opaque.
        Bitmap drawn = Bitmap.createBitmap(cover.getWidth(), cover.getHeight(), Bitmap.Config.ARGB_8888);
        cover.draw(new Canvas(drawn));
        assertEquals("the cover's corner is drawn", 255, Color.alpha(drawn.getPixel(0, 0)));
        TestBackend.tap(card.findViewById(R.id.delegate_half_user_follow_button));
        // The follow is confirmed through the app's users service against the backend, blocking on
        // the first emission, rather than through the button's look.
        TestBackend.await("the follow", 10, () -> TestBackend.app().usersService().user(walker).blockingFirst().isFollowing());
    }

    @Test
    public void slideMenuListsTheMenuItemsAndGroupsAndOpensThem() throws Exception {
        // The item is seeded in lower case; the drawer is expected to show it as "Events" below.
        backend.addMenuItem("events", "http://127.0.0.1:8484/events", false);
        User me = TestBackend.signIn("member");
        String groupId = backend.addGroup("Hikers", "open", me.getId());
        // Does what the launcher would do: it stores the fetched community in the communities
        // service, blocking on the last emission. This test builds MainActivity directly and never
        // runs the launcher.
        TestBackend.app().communitiesService().addCommunity(TestBackend.app().communitiesService().fetchCommunity().blockingLast()); // the launcher's fetch
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The feed's menu button opens the drawer.
        TestBackend.await("the main screen", 10, () -> fragment(activity, FeedFragment.class).getView() != null);
        TestBackend.tap(fragment(activity, FeedFragment.class).getView().findViewById(R.id.fragment_feed_toolbar_btn_left));
        settle(activity);
        assertTrue(((DrawerLayout) activity.findViewById(R.id.activity_main_drawer_layout)).isDrawerOpen(GravityCompat.START));

        View menu = fragment(activity, SlideMenuFragment.class).getView();
        LinearLayout groups = menu.findViewById(R.id.fragment_slide_menu_groups_container);
        LinearLayout items = menu.findViewById(R.id.fragment_slide_menu_custom_menu_items);
        // Groups load asynchronously, so the one group row is awaited; the custom items are
        // asserted straight after without a wait of their own.
        TestBackend.await("the main screen", 10, () -> groups.getChildCount() == 1);
        assertEquals("Hikers", ((TextView) groups.getChildAt(0).findViewById(R.id.group_menu_tag_text_view)).getText().toString());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.fragment_slide_menu_btn_groups).getVisibility());
        assertEquals(1, items.getChildCount());
        assertEquals("Events", ((TextView) items.getChildAt(0)).getText().toString());

        TestBackend.tap(items.getChildAt(0));
        // getNextStartedActivity takes queued intents in start order, so each tap below is
        // followed by reading exactly the intent it started.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8484/events", browser.getStringExtra(BrowserActivity.EXTRA_URL));
        TestBackend.tap(menu.findViewById(R.id.fragment_slide_menu_help_center));
        String help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(BrowserActivity.EXTRA_URL);
        // The help address is whatever the app builds; a real connection checks that the backend
        // answers it with HTTP 200.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(help).openConnection()).getResponseCode());

        TestBackend.tap(groups.getChildAt(0).findViewById(R.id.group_menu_tag_container));
        Intent group = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupViewActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(groupId, group.getStringExtra(GroupViewActivity.EXTRA_GROUP_ID));

        // Invite shares the member's own invite link, which the community's site answers.
        TestBackend.tap(menu.findViewById(R.id.fragment_slide_menu_btn_invite));
        // The share text is not on the started intent itself but on the intent it wraps under
        // EXTRA_INTENT.
        String invite = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The expected link carries the signed-in member's handle, the same name passed to signIn
        // above.
        String link = "http://127.0.0.1:8484/pages/community/invite?inviter=member";
        assertEquals("Join me in Community! I am @member there: " + link, invite);
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(link).openConnection()).getResponseCode());
    }

    @Test
    public void firstRunTipShowsOnceAndTheMenuShowsItsOwn() throws Exception {
        TestBackend.signIn("firsttimer");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Resets the shared TipTool before any idling, so tips seen or dismissed in earlier tests
        // do not hide this one.
        firstRun(activity);
        String menuTip = activity.getString(R.string.tip_feed_fragment_slideout_body);

        // Six seconds of looper time pass before the search; findText only returns shown views, so
        // a tip still pending would not match.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TextView tip = findText(activity.getWindow().getDecorView(), menuTip);
        assertNotNull("no tip points at the menu", tip);
        // A tap closes the tip.
        TestBackend.tap(((View) tip.getParent()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, findText(activity.getWindow().getDecorView(), menuTip));

        // Opening the menu shows the invite tip.
        activity.drawerVisibility(true, GravityCompat.START);
        settle(activity);
        assertNotNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.tip_slideout_menu_invite_body)));

        // A seen tip does not come back.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This time TipTool is left as the earlier steps set it, so after the same six seconds the
        // menu tip must be absent from the new activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(null, findText(again.getWindow().getDecorView(), menuTip));
    }

    // ------------------------------------------------------------------ helpers

    private static void post(User author, String body) {
        // Creates the post through the app's own post service and blocks on the first emission, so
        // the post exists before the test goes on.
        UploadData data = new UploadData();
        data.userId = author.getId();
        data.body = body;
        TestBackend.app().postService().createPost(data, null).blockingFirst();
    }

    /** Clicks the view; clicks bound through ButterKnife take one at a time, so the looper runs after. */
    private static void tap(View view) {
        TestBackend.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the drawer's slide run to its end: the host draws no frames by itself. */
    private static void settle(FragmentActivity activity) {
        // A 1x1 bitmap is enough: the draws only have to happen so that animations advance, not to
        // produce pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Fifty rounds of 20 ms give one second of clock time, each followed by a draw of the
        // whole window.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * The app's graph, and with it the TipTool singleton, is built once for all the tests of this
     * JVM; a first run starts from a TipTool that has shown nothing and had nothing dismissed.
     */
    private static void firstRun(MainActivity activity) throws ReflectiveOperationException {
        // Reads private fields by name, so renaming tipTool or any of the three TipTool fields
        // makes this helper throw NoSuchFieldException.
        Field field = MainActivity.class.getDeclaredField("tipTool");
        field.setAccessible(true);
        TipTool tipTool = (TipTool) field.get(activity);
        // Each field is reset by its own type: the seen list is cleared, the showing flag set to
        // false and the count set to zero.
        for (String name : new String[]{"seenIds", "isShowing", "showCount"}) {
            Field state = TipTool.class.getDeclaredField(name);
            state.setAccessible(true);
            if (name.equals("seenIds")) ((List<?>) state.get(tipTool)).clear();
            else if (name.equals("isShowing")) state.setBoolean(tipTool, false);
            else state.setInt(tipTool, 0);
        }
    }

    /**
     * Returns the first top-level fragment of the type, or null when none is added yet; child
     * fragments are not searched.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static DiscoverContentFragment waitForSection(FragmentActivity activity, String section) throws InterruptedException {
        // A one-element array lets the lambda hand the fragment out, since a lambda can only
        // capture effectively final locals.
        DiscoverContentFragment[] found = new DiscoverContentFragment[1];
        TestBackend.await("the main screen", 10, () -> {
            for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
                if (!host.isAdded()) continue;
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    // Only fragments that already have a view count, so the caller can read views
                    // from the result straight away; the section is matched by its argument
                    // string.
                    if (f instanceof DiscoverContentFragment && f.getView() != null
                            && section.equals(f.getArguments().getString("DiscoverContentFragment.extra_section"))) {
                        found[0] = (DiscoverContentFragment) f;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView feedList(MainActivity activity) throws InterruptedException {
        // Waits until the feed fragment exists and has its view, because the zero-state layout is
        // read from that view.
        TestBackend.await("the main screen", 10, () -> fragment(activity, FeedFragment.class) != null && fragment(activity, FeedFragment.class).getView() != null);
        return ((ZeroStateLayout) fragment(activity, FeedFragment.class).getView()
                .findViewById(R.id.fragment_feed_zero_state_layout)).getRecyclerView();
    }

    @SuppressWarnings("unchecked")
    private static <T> T item(RecyclerView list, int position, Class<T> type) {
        // Items are read from the adapter's model list, not from views, so off-screen positions
        // can be checked; type.cast throws ClassCastException if the item is of another type.
        Model model = ((BaseDelegateAdapter<Model>) list.getAdapter()).getItem(position);
        return type.cast(model);
    }

    private static TextView findText(View view, String text) {
        // Matches exact text, and only on shown views, so hidden copies of a string are ignored;
        // the search is depth first and returns the first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
