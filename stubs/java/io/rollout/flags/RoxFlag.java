/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.flags;

import io.rollout.client.Freeze;

/**
 * An on/off flag; off until the configuration turns it on.
 */
public class RoxFlag extends BaseVariant {

    public RoxFlag() {
        super("false", Freeze.None);
    }

    public boolean isEnabled() {
        return "true".equals(getValue());
    }
}
