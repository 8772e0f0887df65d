/*
 * Starts TestBackend and, if a user name is given, signs that member in. It then builds
 * SplashActivity and, if the splash started another activity, builds that one from the same intent
 * and lets the main looper run for about a second. The screen it reaches is walked for its visible
 * texts, then measured, laid out and drawn at 720×1280 into a bitmap that is saved as a PNG. The
 * backend is stopped in finally, so a failing step does not leave it running.
 */
package com.pelbetra.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.base.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start on its host: the backend stand-in on loopback, then PotatoApplication and
 * the launcher under Robolectric, following the route the launcher takes. It prints the texts of
 * the screen it reaches and writes a PNG of it to target/start.png. Run by the README's start
 * command; with -Dstart.user=NAME a member of that name is signed in first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        try {
            String user = System.getProperty("start.user", "");
            if (!user.isEmpty()) {
                // The sign-in happens before SplashActivity is built, so the launcher already sees
                // a signed-in member when it picks its route.
                TestBackend.signIn(user);
            }
            // setup runs create, start, post-create, resume and visible, so whatever the splash
            // does on start has happened before the next intent is read.
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // A null result leaves the splash as the screen that is printed and drawn.
            Intent next = ProgramStartTest.nextStartedActivity();
            if (next != null) {
                // The next activity's class is taken from the intent's component, and the intent
                // itself is passed in, so its extras reach the new activity.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                // Twenty rounds of idling the main looper with a 50ms sleep between them give
                // about a second for posted work and backend replies to land before the screen is
                // read.
                for (int i = 0; i < 20; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
            }
            View root = screen.getWindow().getDecorView();
            System.out.println("Screen: " + screen.getClass().getName());
            printTexts(root);
            // EXACTLY specs force the decor view to the bitmap's own size before it is drawn, so
            // the whole screen fits the image.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target folder must already
            // exist, or FileOutputStream throws.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG: " + png.getAbsolutePath());
        } finally {
            TestBackend.stop();
        }
    }

    /**
     * Walks the tree depth first in child order; a view that is not VISIBLE is skipped along with
     * all its children, even visible ones.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses such as Button and EditText print too, and empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
