/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.client;

/**
 * The SDK also has a freeze that lasts until the app comes back to the foreground.
 */
public enum Freeze {
    None,
    UntilLaunch
}
