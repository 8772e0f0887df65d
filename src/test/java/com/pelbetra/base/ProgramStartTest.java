/*
 * Checks where the launcher screen sends a fresh install and a signed-in member, using the local
 * Backend that TestBackend starts once for the whole class. Each test builds SplashActivity, then
 * nextStartedActivity runs the main looper and polls the application's record of started screens
 * until one appears. The signed-in case also polls realtimeConnected until the realtime client
 * reports connected. The @After step closes the realtime client and resets preferences, so a
 * member signed in by one test never carries into the next.
 */
package com.pelbetra.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.SplashActivity;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.realtime.ConnectionState;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Starts the application and its launcher as the program does, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @After
    public void signOut() {
        TestBackend.app().ablyClient().close();
        TestBackend.app().preferences().reset();
    }

    /** Runs the main looper until the screen in front starts another, for at most ten seconds. */
    static Intent nextStartedActivity() throws InterruptedException {
        // 200 rounds with a 50 ms sleep give the ten-second limit, and sleeping lets work on
        // background threads finish between looper runs.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        // Null means nothing started in time, and callers turn that into a failed assertNotNull
        // with its message.
        return null;
    }

    @Test
    public void newUserIsSentFromTheLauncherToOnboarding() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = nextStartedActivity();

        assertNotNull("the launcher routed nowhere", next);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserIsSentFromTheLauncherToTheMainScreen() throws InterruptedException {
        // Signing in before the launcher is built is what lets the launcher find a stored member.
        TestBackend.signIn("starter");
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = nextStartedActivity();

        assertNotNull("the launcher routed nowhere", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The signed-in start also connects the realtime channel.
        for (int i = 0; i < 200 && !realtimeConnected(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(realtimeConnected());
    }

    private static boolean realtimeConnected() {
        AblyRealtime client = TestBackend.app().ablyClient().getClient();
        // The client is null until the app has created it, so a null client counts as not
        // connected.
        return client != null && client.connection.state == ConnectionState.connected;
    }
}
