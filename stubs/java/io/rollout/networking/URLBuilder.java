/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.networking;

import io.rollout.configuration.BUID;
import io.rollout.reporting.DeviceProperties;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the flag service URLs: {environment}/{api version}/{app key} for the service itself, and
 * {environment}/cache/{api version}/{app key} for its cached copy, which is asked with the distinct
 * id alone.
 */
public class URLBuilder {

    private final BUID buid;
    private final DeviceProperties deviceProperties;
    private final String environment;

    public URLBuilder(BUID buid, DeviceProperties deviceProperties, String environment) {
        this.buid = buid;
        this.deviceProperties = deviceProperties;
        this.environment = environment;
    }

    public URLInfo build(boolean fromCache) {
        String path = "/" + deviceProperties.getApiVersion() + "/" + deviceProperties.getRolloutKey();
        Map<String, Object> parameters = new HashMap<>();
        if (fromCache) {
            parameters.putAll(deviceProperties.getQueryStringPartsForCacheURL());
        } else {
            parameters.putAll(deviceProperties.getQueryStringParts());
            parameters.put("buid", buid.getValue());
        }
        try {
            return new URLInfo(new URL(environment + (fromCache ? "/cache" : "") + path), path, parameters, false, fromCache);
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }
}
