/*
 * Helpers that drive Robolectric activities as a user would and wait out asynchronous work.
 * Navigation goes through next and open: a screen records the activity it starts, and open polls
 * for that intent, checks its class and builds it. Each test therefore begins from onboarding or a
 * built activity and follows the app's own intents. type and click idle the main looper afterwards
 * so that posted work runs before the next assertion. await keeps advancing the looper clock and
 * sleeping until a condition holds.
 */
package com.pelbetra.base.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.TestBackend;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.SplashActivity;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the screens as a user does: starts what the program starts and waits for the network. */
final class Screens {

    private Screens() {
    }

    /** Idles the main looper until the screen in front starts another, for at most thirty seconds. */
    static Intent next() throws InterruptedException {
        // 600 rounds of a 50 ms sleep make the thirty seconds. The looper is idled before each
        // look because the start may be posted rather than immediate.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Starts the app's graph on a device with an id of its own; the host here starts with none. */
    static void startDevice() {
        // Builds the app's graph before the device id is written into secure settings.
        TestBackend.app();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /** Starts the activity that the screen in front asked for, checking that it is the one expected. */
    static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        Intent next = next();
        assertNotNull("nothing was started, expected " + type.getSimpleName(), next);
        // Compares class names, so a wrong screen fails with both names in the message.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup runs the activity through create, start, resume and becoming visible, so its views
        // exist when it is returned.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The launcher, then the onboarding it routes a new user to. */
    static OnboardingActivity onboarding() throws InterruptedException {
        // The splash screen is only set up. What it starts is taken by open, which requires
        // onboarding.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return open(OnboardingActivity.class);
    }

    static void type(Activity activity, int id, String text) {
        HoneyInputView input = activity.findViewById(id);
        // Some pages judge an input only while it has the focus, as it has while the user types.
        input.findViewById(R.id.view_honey_input_input).requestFocus();
        input.setText(text);
        // Idling runs the listeners and validations that the text change posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The message names the missing view by its resource entry name.
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        // An action view takes its clicks on its title.
        View title = view instanceof HoneyActionView ? view.findViewById(R.id.view_honey_action_title) : view;
        TestBackend.tap(title);
        // Runs whatever the tap posted, such as the start of another screen, before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock going on as animations need, until the condition holds, for
     * at most ten seconds.
     */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The default passes 30, so the loop makes 600 rounds: 30 seconds of looper clock in 50 ms
        // steps, plus 50 ms of real sleep in each round.
        return await(condition, 30);
    }

    static boolean await(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            // idleFor moves the looper clock forward and runs delayed messages, such as animation
            // frames. The real sleep lets background threads, such as network calls, make
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The text of the toast that the screen shows last, or null. */
    static String toast(Activity activity) {
        return toastIn(activity.getWindow().getDecorView());
    }

    /**
     * Walks the whole view tree depth first and keeps the last match, so among several toast texts
     * the one latest in child order wins. Views that are not shown still count, and the result is
     * null when there is none.
     */
    private static String toastIn(View view) {
        String found = null;
        if (view.getId() == R.id.view_honey_toast_loaf_text && view instanceof TextView) {
            found = ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String inner = toastIn(group.getChildAt(i));
                if (inner != null) {
                    found = inner;
                }
            }
        }
        return found;
    }
}
