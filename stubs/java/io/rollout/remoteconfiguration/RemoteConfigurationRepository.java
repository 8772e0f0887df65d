/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.remoteconfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteConfigurationRepository {

    private final Map<String, RemoteConfigurationBase> variables = new ConcurrentHashMap<>();

    /**
     * A null namespace gives every variable.
     */
    public Collection<RemoteConfigurationBase> getRemoteVariablesForNamespace(String namespace) {
        Collection<RemoteConfigurationBase> result = new ArrayList<>();
        for (RemoteConfigurationBase variable : variables.values()) {
            if (namespace == null || variable.getName().startsWith(namespace + ".")) {
                result.add(variable);
            }
        }
        return result;
    }

    RemoteConfigurationBase get(String name) {
        return variables.get(name);
    }
}
