/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.properties;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named values about the device or user that conditions can test.
 */
public class CustomPropertiesRepository {

    private final Map<String, Object> properties = new ConcurrentHashMap<>();

    public void addCustomProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object getCustomProperty(String name) {
        return properties.get(name);
    }
}
