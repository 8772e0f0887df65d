/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.remoteconfiguration;

import io.rollout.client.Freeze;
import io.rollout.configuration.Configuration;
import io.rollout.events.Pubsub;
import io.rollout.roxx.Parser;

import java.util.Collection;
import java.util.List;

/**
 * Sets each registered remote variable that the configuration names to the value of its
 * condition, and publishes it.
 */
public class RemoteConfigurationSetter {

    private final RemoteConfigurationRepository repository;
    private final Parser parser;
    private final Pubsub<RemoteConfigurationBase> pubsub;

    public RemoteConfigurationSetter(RemoteConfigurationRepository repository, Parser parser,
                                     Pubsub<RemoteConfigurationBase> pubsub) {
        this.repository = repository;
        this.parser = parser;
        this.pubsub = pubsub;
    }

    public void setForRemoteVariables(List<Configuration.RemoteVariable> remoteVariables) {
        for (Configuration.RemoteVariable remoteVariable : remoteVariables) {
            RemoteConfigurationBase variable = repository.get(remoteVariable.name);
            if (variable != null) {
                Object result = parser.evaluate(remoteVariable.condition);
                variable.value = result == null ? null : String.valueOf(result);
                if (pubsub != null) {
                    pubsub.publish(variable);
                }
            }
        }
    }

    /**
     * Remote variables don't freeze in this stand-in.
     */
    public void unfreeze(Collection<RemoteConfigurationBase> variables, Freeze freeze) {
    }
}
