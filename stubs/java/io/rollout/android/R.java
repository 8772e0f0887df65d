/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.android;

/**
 * The SDK's own resources. The string lives in the app's res/values, so this R points at it.
 */
public final class R {
    public static final class string {
        public static final int rollout_api_version = com.pelbetra.base.R.string.rollout_api_version;
    }
}
