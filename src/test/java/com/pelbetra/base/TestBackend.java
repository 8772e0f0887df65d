/*
 * Shared setup for the Robolectric tests: it owns the single Backend server in a static field,
 * hands out the app's dependency graph, signs a member in through the app's services, and offers
 * helpers that drive the main looper as a user and the network would. start must run before signIn
 * or any call to the backend, and stop clears the field so that a later start begins fresh. tap,
 * shown and settle together check that a view is reachable on a 720x1280 screen before it is
 * clicked. started and await poll for started screens or met conditions, and fail with an
 * AssertionError that names what was awaited.
 */
package com.pelbetra.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.models.User;
import com.pelbetra.base.notifications.Member;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

/**
 * The backend stand-in on the port that config_base_url names (8484, loopback): each test class
 * starts a fresh one and stops it when done. signIn goes through the app's own services, as the
 * sign-in screen's presenter does.
 */
public final class TestBackend {

    /**
     * Null while no server runs. start and stop are the only writers, and signIn reads it without
     * a null check, so signIn needs start first.
     */
    private static Backend backend;

    private TestBackend() {
    }

    public static Backend start() throws IOException {
        // Mixpanel, made with the app, passes an uncaught exception on to the handler it found and,
        // with none, exits the process; this one prints it and goes on, as the JVM's own default does.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                e.printStackTrace();
            });
        }
        // Stopping any server still held here first means two calls to start never leave two
        // servers on the port.
        stop();
        backend = new Backend();
        backend.start(8484);
        return backend;
    }

    public static void stop() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /**
     * The app's graph. On a device Firebase's and Facebook's init providers have run before the
     * application starts; the host here runs no providers, so it is done the same way they do it.
     */
    public static AppComponent app() {
        // Each init is guarded, so the repeated calls from every test initialize only once per
        // JVM.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        }
        return ((PotatoApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /** Adds a member who has accepted the terms to the backend and signs the app in as them; returns the user. */
    public static User signIn(String username) {
        return signIn(username, true);
    }

    /** Adds a member to the backend and signs the app in as them; returns the user. */
    public static User signIn(String username, boolean acceptedTerms) {
        // The username doubles as the email prefix, and every member gets the same password, which
        // authenticate below sends back.
        backend.addUser(username, username + "@example.com", "password1");
        AppComponent app = app();
        // The launcher has fetched and stored the community, with its client token, before anyone
        // signs in (a cached copy comes first).
        app.communitiesService().addCommunity(app.communitiesService().fetchCommunity().blockingLast());
        // getAuthorization supplies the client authorization kept with the stored community, and
        // blockingFirst waits for the first token emitted.
        AccessToken token = app.authService()
                .authenticate(app.tokenService().getAuthorization(), new Credentials(username, "password1"))
                .blockingFirst();
        if (acceptedTerms) {
            // As a member past onboarding has, before the app stores the member; or the terms screen
            // may open over any screen a test has in hand.
            try {
                new Member(username).acceptTerms();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        // The profile is fetched with the new token first, because the user id the token is stored
        // under is known only from this answer.
        User user = app.usersService().getMeAuth(token).blockingFirst();
        app.tokenService().addUserAccessToken(user.getId(), token);
        app.accountsService().setUserId(user.getId());
        // The graph is built once a JVM, on the first test's application; a later test's application
        // reads the current member from preferences of its own.
        new Preferences(RuntimeEnvironment.getApplication()).setCurrentUserId(user.getId());
        return user;
    }

    /** Taps a view as a user does (see shown); then runs the main looper. */
    public static void tap(View view) {
        // performClick runs the click handler directly, and idling afterwards runs whatever it
        // posted to the main looper.
        shown(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks that a user can reach the view, as one can only what is shown with a size inside the
     * 720x1280 screen; returns it. A view that slides in (a pager's page, a drawer) is first let
     * come to rest, as a user waits for it.
     */
    public static <T extends View> T shown(T view) {
        shadowOf(Looper.getMainLooper()).idle();
        settle(view);
        // A view without an id (getId() not positive) is named by toString, so the failure message
        // still says which view it was.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        String where = name + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not shown with a size: " + where);
        }
        // Example: a view at 700,100 that is 40 wide ends at 740, which is past 720, so it fails
        // as not inside the screen.
        if (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > 720 || at[1] + view.getHeight() > 1280) {
            throw new AssertionError("not inside the screen: " + where);
        }
        return view;
    }

    /**
     * Waits at most a second for the view to come to rest across the screen's width: a slide runs
     * on only as frames are drawn, and the host draws none by itself.
     */
    private static void settle(View view) {
        // One bitmap-backed canvas is reused for every frame drawn below.
        Canvas frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        int[] at = new int[2];
        // 60 frames of 16 ms give the one-second limit. settle returns quietly when time runs out
        // and leaves shown to report the position.
        for (int i = 0; i < 60; i++) {
            view.getLocationOnScreen(at);
            // Only the horizontal span is checked, so a view that is off screen only vertically
            // returns at once.
            if (at[0] >= 0 && at[0] + view.getWidth() <= 720) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.getRootView().draw(frame);
        }
    }

    /** The screen of the given kind that the activity started; others (the payment wall) are passed over. */
    public static Intent started(Activity from, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        // Each call to getNextStartedActivity removes that intent, so screens skipped here are
        // gone for later calls too.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /**
     * Runs the main looper while network calls finish on Rx's threads, until the condition holds;
     * fails after the given number of seconds.
     */
    public static void await(String what, int seconds, BooleanSupplier condition) throws InterruptedException {
        // Example: 10 seconds gives 200 rounds of 50 ms. The condition is checked after each idle,
        // so it sees results that background threads posted back to the main thread.
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting: " + what);
    }
}
