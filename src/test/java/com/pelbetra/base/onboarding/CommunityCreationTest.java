/*
 * Walks a new user through creating a community from the onboarding welcome screen of a multi
 * community. The steps are registration, naming the community, choosing an address the backend
 * reports as free, seeing the new community shown, creating a profile and reaching the invitation
 * page. The test then checks the current community, the owner role, the share intent's text and
 * the pages the invite links open. The backend is made multi once for the class; each test starts
 * a fresh device and resets the preferences afterwards.
 */
package com.pelbetra.base.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.CommunityCreationFlowActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.models.Community;

import java.io.IOException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** A new user creates a community of their own from the welcome screen of a multi community. */
@RunWith(RobolectricTestRunner.class)
public class CommunityCreationTest {

    /**
     * Kept to set the root community's settings.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = TestBackend.start();
        // Only multi is set; the root community's other settings keep the backend's defaults.
        backend.setCommunity("{\"multi\": true}");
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

    @Test
    public void aNewUserNamesTheirCommunityPicksAFreeAddressAndOwnsIt() throws Exception {
        OnboardingActivity onboarding = Screens.onboarding();
        // The third welcome button starts the creation flow.
        Screens.click(onboarding, R.id.fragment_welcome_button_3);
        CommunityCreationFlowActivity flow = Screens.open(CommunityCreationFlowActivity.class);
        ViewPager pager = flow.findViewById(R.id.activity_community_creation_flow_view_pager);

        // Registration and the emailed confirmation are shared with the join tests.
        JoinTest.register(backend, flow, "ada@example.com");
        assertTrue(Screens.await(() -> pager.getCurrentItem() == CommunityCreationFlowActivity.PAGE_COMMUNITY_CREATION));
        Screens.type(flow, R.id.fragment_community_creation_name, "Knitters");
        // The root community holds the address "community" already.
        Screens.type(flow, R.id.fragment_community_creation_slug, "community");
        // The slug field's detail text reports whether the address is free; seeing the taken
        // message shows that the check reached the backend.
        TestBackend.await("the address taken", 20, () -> RegistrationTest.detail(flow, R.id.fragment_community_creation_slug)
                .equals(flow.getString(R.string.fragment_community_creation_slug_taken)));
        // A free address; the action is awaited because it enables only after that check passes.
        Screens.type(flow, R.id.fragment_community_creation_slug, "knitters");
        TestBackend.await("the action enabled", 20, () -> JoinTest.enabled(flow, R.id.fragment_community_creation_action));
        Screens.click(flow, R.id.fragment_community_creation_action);

        assertTrue(Screens.await(() -> pager.getCurrentItem() == CommunityCreationFlowActivity.PAGE_COMMUNITY_DISPLAY));
        TestBackend.await("the new community shown", 20, () -> "Knitters".equals(Screens.text(flow, R.id.fragment_community_display_name)));
        // The info line puts the slug into the creation message.
        assertEquals(flow.getString(R.string.fragment_community_display_info_creation, "knitters"),
                Screens.text(flow, R.id.fragment_community_display_info));
        Screens.click(flow, R.id.fragment_community_display_action);

        // The profile step makes the user a member of the new community, checked as its owner
        // below.
        JoinTest.createProfile(flow, "ada_knits");
        assertTrue(Screens.await(() -> pager.getCurrentItem() == CommunityCreationFlowActivity.PAGE_INVITATION));
        Community current = TestBackend.app().communitiesService().getCurrentCommunityBlocking();
        assertEquals("knitters", current.getSlug());
        assertEquals("owner", TestBackend.app().usersService().getCachedUser().getRole());
        // The link text shows only the slug.
        assertEquals("knitters", Screens.text(flow, R.id.fragment_invite_link_url));
        // The link box shares the invite; the action goes on to the main screen.
        Screens.click(flow, R.id.fragment_invite_link_box);
        // Screens.next gives the next started intent: a chooser wrapping the share.
        Intent share = Screens.next();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The shared text is the community's name followed by its download page and invite page on
        // the backend.
        assertEquals("Knitters community Get the app: http://127.0.0.1:8484/pages/knitters/download"
                + " Join community: http://127.0.0.1:8484/pages/knitters/invite",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // Fetches the invite page, which the backend answers with text naming the community.
        assertEquals("invite of Knitters.", RegistrationTest.read("http://127.0.0.1:8484/pages/knitters/invite"));
        // The line above the link opens the community's control center.
        Screens.click(flow, R.id.fragment_invite_info);
        // The info line starts BrowserActivity with the URL as an extra; fetching that URL shows
        // it is this community's control center.
        assertEquals("control center of Knitters.", RegistrationTest.read(Screens.next().getStringExtra(BrowserActivity.EXTRA_URL)));
        Screens.click(flow, R.id.fragment_invite_action);
        // The invitation page's action leaves the flow for the main screen.
        assertEquals(MainActivity.class.getName(), Screens.next().getComponent().getClassName());
    }
}
