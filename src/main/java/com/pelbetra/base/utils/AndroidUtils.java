/*
 * Collects static helpers for views and contexts: API-level checks, dp and pixel conversion from
 * the system display density, the current locale, whether a context's activity is still usable,
 * and showing or hiding the soft keyboard through InputMethodManager. The activity overloads of
 * the keyboard helpers find the focused view and hand it to the view overloads.
 */
package com.pelbetra.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public final class AndroidUtils {

    private AndroidUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * True when the device runs the given API level or a later one.
     */
    public static boolean canTarget(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    /**
     * Uses the system display metrics, so no context is needed; the result is rounded.
     */
    public static int dpToPx(float dp) {
        // For example, at density 2.0, 10dp gives 20px; at density 1.5, 3dp gives 4.5, which
        // rounds to 5px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(float px) {
        // Rounding makes a round trip drift: at density 1.5, 7px gives 4.67, which rounds to 5dp
        // and converts back to 8px.
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The first locale of the context's configuration.
     */
    public static Locale getLocale(Context context) {
        // Configuration.getLocales exists from API 24 (N); older releases expose only the single
        // locale field.
        if (canTarget(Build.VERSION_CODES.N)) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }

    /**
     * False for a null context and for an activity, or a wrapper of one, that is finishing or
     * destroyed; other contexts count as alive.
     */
    public static boolean isContextAlive(@Nullable Context context) {
        // Unwraps wrappers until it reaches an activity or a plain context; a null base context
        // ends the loop and yields false below.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would otherwise loop forever.
            if (base == context) break;
            context = base;
        }
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed exists from API 17, so older releases check isFinishing alone.
            return !activity.isFinishing()
                    && !(canTarget(Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed());
        }
        // A non-null context that is not an activity has no finishing state here, so it counts as
        // alive.
        return true;
    }

    /**
     * Hides the keyboard from the activity's focused view. Returns false so that, used as a touch
     * listener, it does not consume the event.
     */
    public static boolean hideKeyboard(@Nullable Activity activity) {
        if (activity == null) return false;
        View focus = activity.getCurrentFocus();
        // The decor view stands in when nothing has focus, because hiding needs a window token
        // from some view of the window.
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
        return false;
    }

    public static void hideKeyboard(@Nullable View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 sets no restriction, so the keyboard hides however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and shows the keyboard for it.
     */
    public static void showKeyboard(@Nullable View view) {
        if (view == null) return;
        // Focus comes first because the input method shows only for the view that has focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Shows the keyboard for the activity's focused view, or toggles it on when nothing has focus.
     */
    public static void showKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            showKeyboard(focus);
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }
}
