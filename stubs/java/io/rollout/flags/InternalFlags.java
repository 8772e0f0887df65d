/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.flags;

/**
 * The SDK's own switches, such as "rox.internal.pushUpdates", read from the configuration like
 * any flag.
 */
public class InternalFlags {

    private FeatureFlagsSetter featureFlagsSetter;

    public void setFeatureFlagsSetter(FeatureFlagsSetter featureFlagsSetter) {
        this.featureFlagsSetter = featureFlagsSetter;
    }

    public boolean isEnabled(String name) {
        return featureFlagsSetter != null && "true".equals(featureFlagsSetter.valueOf(name));
    }
}
