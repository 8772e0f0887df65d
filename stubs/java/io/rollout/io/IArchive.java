/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.io;

public interface IArchive {
    /**
     * The stored value, or null.
     */
    String get(String key);
}
