/*
 * Drives the payment wall for a community whose members pay and get no trial days, against the
 * local Backend the class starts once. wallFromTheMainScreen signs a member in, builds the
 * launcher, then the main screen from the intent the launcher started, then the wall from the
 * intent the main screen started. started polls the application's started screens for a given
 * class, and find searches a view tree depth first for a TextView with the exact text. One test
 * checks that the wall's membership button opens the membership page and that back does not finish
 * the wall. The other marks the membership paid and checks that the wall closes and does not come
 * back.
 */
package com.pelbetra.base.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.PaymentWallActivity;
import com.pelbetra.base.activities.SplashActivity;
import com.pelbetra.base.utils.IntentFactory;

import java.io.IOException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.Backend;

/**
 * The payment wall of a community whose members pay, against the backend stand-in: billing answers
 * unpaid until the test itself marks a membership paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentWallTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = TestBackend.start();
        // The community's membership route points at the Backend's own port, so the page the wall
        // opens carries the /membership path checked below.
        backend.setCommunity("{\"billing_community_setting\": {\"pay_by_user\": true, \"default_user_plan\": "
                + "{\"trial_period_days\": 0}}, \"routes\": {\"default_user_plan_url\": \"http://127.0.0.1:8484/membership\"}}");
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @After
    public void signOut() {
        TestBackend.app().preferences().reset();
    }

    static TextView find(View root, String text) {
        // Text is compared through String.valueOf, so a styled CharSequence matches on its
        // characters alone.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) return (TextView) root;
        // The loop runs only when root is a ViewGroup, so a plain View with no match falls through
        // to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The next screen of the given class that the running screens start, within ten seconds. */
    static Intent started(Class<?> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Intents of other classes are drawn off and dropped while waiting. Once one matches it
        // stays in next[0], so later polls return true at once.
        TestBackend.await(type.getSimpleName() + " to start", 10, () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** A member who has accepted the terms starts the app; the launcher routes them to the main screen. */
    static ActivityController<PaymentWallActivity> wallFromTheMainScreen(String name) throws InterruptedException {
        TestBackend.signIn(name);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = started(MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Order matters: the main screen starts the wall only once it is set up, so the wall's
        // intent is awaited after MainActivity is built.
        return Robolectric.buildActivity(PaymentWallActivity.class, started(PaymentWallActivity.class)).setup();
    }

    @Test
    public void unpaidMemberIsHeldAtTheWallThatOffersAMembership() throws InterruptedException {
        PaymentWallActivity wall = wallFromTheMainScreen("payer").get();
        View screen = wall.getWindow().getDecorView();

        TestBackend.await("the membership prompt", 10, () -> find(screen, wall.getString(R.string.activity_payment_wall_title_membership_prompt)) != null);
        TestBackend.tap(find(screen, wall.getString(R.string.activity_payment_wall_membership_options)));

        Intent[] page = new Intent[1];
        // The assignment inside the condition keeps the first intent the wall started, which is
        // taken as the membership page.
        TestBackend.await("the membership page", 10, () -> (page[0] = shadowOf(wall).getNextStartedActivity()) != null);
        Uri uri = page[0].getData();
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        assertEquals("/membership", uri.getPath());
        assertFalse(uri.getQueryParameter("short_lived_token").isEmpty());
        // Back on an unpaid wall must leave it open.
        wall.onBackPressed();
        assertFalse("the wall let an unpaid member through", wall.isFinishing());
    }

    @Test
    public void wallOpensOnceTheMembershipIsPaid() throws InterruptedException {
        ActivityController<PaymentWallActivity> wall = wallFromTheMainScreen("subscriber");
        View screen = wall.get().getWindow().getDecorView();
        TestBackend.await("the membership prompt", 10, () -> find(screen, wall.get().getString(R.string.activity_payment_wall_title_membership_prompt)) != null);

        // Marks the signed-in member paid on the Backend, and the wall sees this only on its next
        // check.
        backend.setPaid(TestBackend.app().usersService().getCachedUser().getId(), true);
        // Back from paying in the browser, the wall checks again.
        wall.pause().resume();

        TestBackend.await("the wall to close", 10, () -> wall.get().isFinishing());
        Robolectric.buildActivity(MainActivity.class, IntentFactory.main(RuntimeEnvironment.getApplication())).setup();
        // The sleep lets the main screen's background checks run before the looper is idled and
        // every started screen is drained.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component, such as implicit ones, pass. Only a PaymentWallActivity
            // fails the test.
            assertTrue("the wall came back", next.getComponent() == null
                    || !next.getComponent().getClassName().equals(PaymentWallActivity.class.getName()));
        }
    }
}
