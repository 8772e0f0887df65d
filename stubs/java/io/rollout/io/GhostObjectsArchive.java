/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.io;

/**
 * An archive with no storage: it holds nothing.
 */
public class GhostObjectsArchive implements IArchive {

    @Override
    public String get(String key) {
        return null;
    }
}
