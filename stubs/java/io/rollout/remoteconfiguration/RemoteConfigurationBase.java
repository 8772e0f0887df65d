/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.remoteconfiguration;

/**
 * A remote variable: a value that the configuration sets by name.
 */
public abstract class RemoteConfigurationBase {

    private String name;
    volatile String value;

    public String getName() {
        return name;
    }
}
