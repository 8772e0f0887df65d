/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.flags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registered flags by full name, "namespace.name".
 */
public class FeatureFlagsRepository {

    private final Map<String, BaseVariant> flags = new ConcurrentHashMap<>();

    public void addFlag(BaseVariant flag, String name) {
        flag.setName(name);
        flags.put(name, flag);
    }

    public BaseVariant getFlag(String name) {
        return flags.get(name);
    }

    /**
     * A null namespace gives every flag.
     */
    public Collection<BaseVariant> getFlagsForNamespace(String namespace) {
        Collection<BaseVariant> result = new ArrayList<>();
        for (BaseVariant flag : flags.values()) {
            if (namespace == null || flag.getName().startsWith(namespace + ".")) {
                result.add(flag);
            }
        }
        return result;
    }
}
