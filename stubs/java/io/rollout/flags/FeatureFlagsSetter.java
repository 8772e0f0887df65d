/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.flags;

import io.rollout.client.Freeze;
import io.rollout.client.ImpressionNotifier;
import io.rollout.configuration.Configuration;
import io.rollout.events.Pubsub;
import io.rollout.roxx.Parser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Gives each registered flag its value: an override when there is one, else the value of the
 * condition of the experiment that names it, else its default. A flag whose value changes is
 * published.
 */
public class FeatureFlagsSetter {

    private final FeatureFlagsRepository repository;
    private final FlagOverrides overrides;
    private final Parser parser;
    private final Pubsub<BaseVariant> pubsub;
    private final ImpressionNotifier impressionNotifier;
    private volatile List<Configuration.Experiment> experiments = new ArrayList<>();

    public FeatureFlagsSetter(FeatureFlagsRepository repository, FlagOverrides overrides, Parser parser,
                              Pubsub<BaseVariant> pubsub, ImpressionNotifier impressionNotifier) {
        this.repository = repository;
        this.overrides = overrides;
        this.parser = parser;
        this.pubsub = pubsub;
        this.impressionNotifier = impressionNotifier;
    }

    public void setForExperiments(List<Configuration.Experiment> experiments) {
        this.experiments = new ArrayList<>(experiments);
        for (BaseVariant flag : repository.getFlagsForNamespace(null)) {
            String value = valueOf(flag.getName());
            boolean changed = value == null ? flag.value != null : !value.equals(flag.value);
            flag.setValue(value);
            flag.setImpressionNotifier(impressionNotifier);
            if (changed && pubsub != null) {
                pubsub.publish(flag);
            }
        }
    }

    /**
     * The value the configuration gives the named flag, or null when it gives none.
     */
    public String valueOf(String flagName) {
        String override = overrides.getOverride(flagName);
        if (override != null) {
            return override;
        }
        for (Configuration.Experiment experiment : experiments) {
            if (experiment.flags != null && experiment.flags.contains(flagName)) {
                Object result = parser.evaluate(experiment.condition);
                return result == null ? null : String.valueOf(result);
            }
        }
        return null;
    }

    public void unfreezeFlags(Collection<BaseVariant> flags, Freeze freeze) {
        for (BaseVariant flag : flags) {
            flag.unfreeze(freeze);
        }
    }

    public FlagOverrides getOverrides() {
        return overrides;
    }
}
