/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.logging;

import android.util.Log;

public final class Logging {

    private static final String TAG = "Rox";
    private static final Logging LOGGER = new Logging();

    public static Logging getLogger() {
        return LOGGER;
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
