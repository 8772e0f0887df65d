/*
 * Drives the search screen against the started backend. Each test signs in one user to create
 * posts or groups, then signs in as another user who searches. The test waits on the pager's tab
 * pages until their lists hold the expected rows. Helpers find a tab's fragment by the tag the
 * pager adapter gives it, take the RecyclerView out of the page's ZeroStateLayout, and read the
 * first laid-out row. The backend is shared by the class, and preferences are reset after each
 * test so each test's signIn decides who is signed in.
 */
package com.pelbetra.base.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.HashtagActivity;
import com.pelbetra.base.activities.SearchActivity;
import com.pelbetra.base.adapters.UserSearchAdapter;
import com.pelbetra.base.fragments.SearchGroupFragment;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.ZeroStateLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubs.backend.Backend;

/**
 * Searching users, hashtags and groups by typed text, and a hashtag's page, from a signed-in
 * start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Started once in startBackend and used to add groups outside the app.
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
        // Only preferences are reset; the backend keeps the users, posts and groups of earlier
        // tests.
        TestBackend.app().preferences().reset();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Creates the post through the app's own post service and blocks on the first emission, so the
     * post exists before any search runs; returns the new post's id.
     */
    private static String post(User author, String body) {
        UploadData data = new UploadData();
        data.setUserId(author.getId());
        data.setBody(body);
        return TestBackend.app().postService().createPost(data, null).blockingFirst().id;
    }

    /** The page of the search screen's pager at the tab's index. */
    private static View page(SearchActivity search, SearchActivity.Tab tab) {
        // getView is null while the tab's fragment has no view, and callers' findViewById would
        // then throw, so this is used only after the screen is set up.
        return tabFragment(search, tab).getView();
    }

    /**
     * This tag has the form "android:switcher:<pager id>:<item id>", which FragmentPagerAdapter
     * gives a page when item id equals position; so tab.getValue() must be the page index, the
     * same value passed to setCurrentItem.
     */
    private static Fragment tabFragment(SearchActivity search, SearchActivity.Tab tab) {
        return search.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.activity_search_view_pager + ":" + tab.getValue());
    }

    private static RecyclerView results(View page) {
        return ((ZeroStateLayout) page.findViewById(R.id.fragment_search_zero_state_layout)).getRecyclerView();
    }

    /**
     * Reads child 0, the first laid-out row, not adapter item 0; it throws on an empty list, so
     * callers wait for the child count first.
     */
    private static String firstText(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static SearchActivity searchFor(SearchActivity.Tab tab, String text) {
        // The text is set after setup, the way a user types it into the already-shown input.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, IntentFactory.search(app(), tab)).setup().get();
        ((EditText) search.findViewById(R.id.activity_search_input)).setText(text);
        return search;
    }

    @Test
    public void eachTabFindsTheTypedTextAndShowsAnEmptyResultAsSuch() throws InterruptedException {
        User poet = TestBackend.signIn("poet");
        post(poet, "Evening light #sunset");
        backend.addGroup("Sunset Club", "open", poet.getId());
        // Searching as a different user from the one who created the content also makes following
        // that member possible.
        TestBackend.signIn("seeker");

        SearchActivity search = searchFor(SearchActivity.Tab.MEMBER, "poe");
        RecyclerView members = results(page(search, SearchActivity.Tab.MEMBER));
        // An exact count of 1 checks that "poe" matched only one member.
        TestBackend.await("the member", 10, () -> members.getChildCount() == 1);
        assertEquals("poet", firstText(members, R.id.adapter_search_user_view_name));
        // The row shows the member's avatar and, beside the name, a follow button that follows them.
        TestBackend.shown(members.getChildAt(0).findViewById(R.id.adapter_search_user_view_icon));
        View follow = members.getChildAt(0).findViewById(R.id.adapter_search_user_view_follow_button);
        TestBackend.tap(follow);
        // For example, with a list 480 pixels wide the button must be narrower than 240.
        assertTrue("a button, not a full-width bar", follow.getWidth() < members.getWidth() / 2);
        // The follow is checked on the adapter's item, waiting for the state the tap set to come
        // back.
        TestBackend.await("the follow", 10, () -> ((UserSearchAdapter) members.getAdapter()).getItem(0).isFollowing());

        ((ViewPager) search.findViewById(R.id.activity_search_view_pager)).setCurrentItem(SearchActivity.Tab.TAG.getValue());
        ((EditText) search.findViewById(R.id.activity_search_input)).setText("sun");
        // The search input is shared by all tabs, so "sun" is now searched on the hashtag page.
        RecyclerView tags = results(page(search, SearchActivity.Tab.TAG));
        TestBackend.await("the hashtag", 10, () -> tags.getChildCount() == 1);
        // The row's title is the tag from the post body with its "#" prefix.
        assertEquals("#sunset", firstText(tags, R.id.title));
        TestBackend.shown(tags.getChildAt(0)); // once the page has slid in

        ((ViewPager) search.findViewById(R.id.activity_search_view_pager)).setCurrentItem(SearchActivity.Tab.GROUP.getValue());
        // The input still reads "sun", so "Sunset Club" matches here without retyping.
        RecyclerView groups = results(page(search, SearchActivity.Tab.GROUP));
        TestBackend.await("the group", 10, () -> groups.getChildCount() == 1);
        assertEquals("Sunset Club", firstText(groups, R.id.adapter_search_group_view_name));
        // A group without an icon shows its initials in white on its colour.
        TestBackend.shown(groups.getChildAt(0).findViewById(R.id.adapter_search_group_view_icon_container));
        TextView initials = TestBackend.shown(groups.getChildAt(0).findViewById(R.id.adapter_search_group_view_initials));
        // The initials are the name's first two characters: "Sunset Club" gives "Su".
        assertEquals("Su", initials.getText().toString());
        assertEquals(Color.WHITE, initials.getCurrentTextColor());

        ((EditText) search.findViewById(R.id.activity_search_input)).setText("nowhere");
        // The empty state is checked on the same page, and both conditions are checked in one
        // poll, so a stale row cannot pass.
        TextView empty = page(search, SearchActivity.Tab.GROUP).findViewById(R.id.view_zero_state_text);
        TestBackend.await("the empty result", 10, () -> groups.getChildCount() == 0 && empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchedHashtagOpensOnItsPosts() throws InterruptedException {
        User baker = TestBackend.signIn("baker");
        String rye = post(baker, "Rye today #bread");
        post(baker, "Closed on Sunday");
        // Marked featured before the second member signs in, so the empty-text tag list already
        // includes it.
        TestBackend.app().postService().updatePost(rye, null, null, true).blockingFirst(); // featured
        TestBackend.signIn("customer");

        // Before any text, the tab offers the featured hashtags first.
        SearchActivity search = searchFor(SearchActivity.Tab.TAG, "");
        RecyclerView tags = results(page(search, SearchActivity.Tab.TAG));
        // With no text, the row count must be exactly 4, and the first row must be a header whose
        // text is the featured label rather than a tag.
        TestBackend.await("the featured hashtag", 10, () -> tags.getChildCount() == 4 && ((TextView) tags.getChildAt(0)).getText()
                .toString().equals(search.getString(R.string.adapter_tag_search_featured)));
        ((EditText) search.findViewById(R.id.activity_search_input)).setText("bread");
        TestBackend.await("the hashtag", 10, () -> tags.getChildCount() == 1);
        // Under Robolectric a tap only records the started intent; no activity is launched.
        TestBackend.tap(tags.getChildAt(0));

        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(HashtagActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the recorded intent, so the page opens on the hashtag that was tapped.
        HashtagActivity hashtag = Robolectric.buildActivity(HashtagActivity.class, opened).setup().get();
        RecyclerView posts = ((ZeroStateLayout) hashtag.findViewById(R.id.activity_hashtag_zero_state_layout)).getRecyclerView();
        // Only the rye post carries #bread; the Sunday post must not be counted, so the count must
        // be exactly 1.
        TestBackend.await("the tagged post", 10, () -> posts.getAdapter().getItemCount() == 1);
        assertEquals("#bread", ((TextView) hashtag.findViewById(R.id.activity_hashtag_title)).getText().toString());
    }

    @Test
    public void groupResultsPageOnWithoutRepeatingTheFirstPage() throws InterruptedException {
        User host = TestBackend.signIn("host");
        // Two of these three groups match "chess", so the whole result fits on the first page of
        // 2.
        backend.addGroup("Chess Club", "open", host.getId());
        backend.addGroup("Chess Masters", "open", host.getId());
        backend.addGroup("Go Club", "open", host.getId());

        SearchActivity search = searchFor(SearchActivity.Tab.GROUP, "chess");
        RecyclerView groups = results(page(search, SearchActivity.Tab.GROUP));
        TestBackend.await("the first page", 10, () -> groups.getAdapter().getItemCount() == 2);
        ((SearchGroupFragment) tabFragment(search, SearchActivity.Tab.GROUP)).onLoadMore();
        // This runs the main looper for about 2 seconds (40 × 50 ms) so that any further page can
        // arrive; await cannot be used because the expected state is no change.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Still 2: loading more must not add the first page's groups again.
        assertEquals(2, groups.getAdapter().getItemCount());
    }
}
