/*
 * Checks the onboarding carousel end to end under Robolectric. The class setup gives the backend a
 * community that has two onboarding assets. The test reaches onboarding through
 * Screens.onboarding, pages the ViewPager and reads its position label. It then taps the nav icon,
 * which swaps the carousel container for the welcome fragment, whose join button must name the
 * community. TestBackend is started once before all tests and stopped after them, so every test in
 * the class shares its community data.
 */
package com.pelbetra.base.onboarding;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.views.HoneyButtonView;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        // The two asset entries make the pager's adapter count 2 and feed the position string its
        // (1, 2) arguments. The name Gardeners is the value the welcome button's join text is
        // later checked against.
        TestBackend.start().setCommunity("{\"name\": \"Gardeners\", \"assets\": ["
                + "{\"key\": \"onboarding_1\", \"asset\": {\"high_resolution\": \"http://127.0.0.1:8484/uploads/1\"}},"
                + "{\"key\": \"onboarding_2\", \"asset\": {\"high_resolution\": \"http://127.0.0.1:8484/uploads/2\"}}]}");
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Test
    public void aNewUserPagesThroughTheCarouselToTheWelcomeScreen() throws InterruptedException {
        OnboardingActivity onboarding = Screens.onboarding();
        ViewPager pager = onboarding.findViewById(R.id.activity_onboarding_view_pager);
        // The adapter count comes from the community's onboarding assets, so it must match the two
        // entries given at setup.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.activity_onboarding_view_pager_container).getVisibility());
        assertEquals(onboarding.getString(R.string.activity_onboarding_position, 1, 2),
                Screens.text(onboarding, R.id.activity_onboarding_community_position));

        // Moving to the second page must reformat the same string resource with position 2 of 2.
        pager.setCurrentItem(1);
        assertEquals(onboarding.getString(R.string.activity_onboarding_position, 2, 2),
                Screens.text(onboarding, R.id.activity_onboarding_community_position));

        // Leaving the carousel must show the fragment container and set the pager container to
        // GONE rather than just hiding it.
        Screens.click(onboarding, R.id.activity_onboarding_nav_icon);
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.activity_onboarding_fragment_container).getVisibility());
        assertEquals(View.GONE, onboarding.findViewById(R.id.activity_onboarding_view_pager_container).getVisibility());
        HoneyButtonView join = onboarding.findViewById(R.id.fragment_welcome_button_1);
        assertEquals(onboarding.getString(R.string.fragment_welcome_join, "Gardeners"), join.getText());

        // Back returns to the carousel.
        onboarding.onBackPressed();
        // After Back, the pager container must be visible again.
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.activity_onboarding_view_pager_container).getVisibility());
    }
}
