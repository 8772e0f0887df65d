/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.flags;

import io.rollout.io.IArchive;

/**
 * Values that a developer set by hand for flags, kept in an archive; they win over the
 * configuration.
 */
public class FlagOverrides {

    private final IArchive archive;

    public FlagOverrides(IArchive archive, FeatureFlagsRepository repository) {
        this.archive = archive;
    }

    public String getOverride(String flagName) {
        return archive.get(flagName);
    }
}
