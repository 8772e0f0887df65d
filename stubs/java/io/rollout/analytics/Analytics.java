/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.analytics;

/**
 * The SDK's impression reporting to the flag vendor. Nothing is reported here; the type exists
 * because Client is handed one.
 */
public class Analytics {
}
