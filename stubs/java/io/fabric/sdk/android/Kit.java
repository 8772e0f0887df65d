/* Stand-in for the Fabric kit loader (io.fabric, not served): only the members that the app calls. */
package io.fabric.sdk.android;

/**
 * A library that Fabric starts.
 */
public abstract class Kit {
}
