/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.flags;

import io.rollout.client.Freeze;
import io.rollout.client.ImpressionNotifier;

/**
 * A flag: its name, the value that the configuration gave it (or its default) and, when it
 * freezes, the value first read, kept until it is unfrozen.
 */
public abstract class BaseVariant {

    private String name;
    private final String defaultValue;
    private final Freeze freeze;
    volatile String value;
    private String frozenValue;
    private volatile ImpressionNotifier impressionNotifier;

    protected BaseVariant(String defaultValue, Freeze freeze) {
        this.defaultValue = defaultValue;
        this.freeze = freeze;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    void setValue(String value) {
        this.value = value;
    }

    void setImpressionNotifier(ImpressionNotifier impressionNotifier) {
        this.impressionNotifier = impressionNotifier;
    }

    synchronized void unfreeze(Freeze freeze) {
        frozenValue = null;
    }

    protected String getValue() {
        String current = value != null ? value : defaultValue;
        if (freeze != Freeze.None) {
            synchronized (this) {
                if (frozenValue == null) {
                    frozenValue = current;
                }
                current = frozenValue;
            }
        }
        ImpressionNotifier notifier = impressionNotifier;
        if (notifier != null) {
            notifier.onImpression(this, current);
        }
        return current;
    }
}
