/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.networking;

import io.rollout.reporting.DeviceProperties;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class URLInfoProvider {

    private final DeviceProperties deviceProperties;

    public URLInfoProvider(DeviceProperties deviceProperties) {
        this.deviceProperties = deviceProperties;
    }

    /**
     * A proxy URL wins, then a custom (roxy) URL; otherwise the cached copy when tryLatest is set,
     * else the flag service.
     */
    public URLInfo forProduction(URLBuilder urlBuilder, boolean tryLatest, URL url, URL proxyUrl) {
        if (proxyUrl != null || url != null) {
            URL target = proxyUrl != null ? proxyUrl : url;
            Map<String, Object> parameters = new HashMap<String, Object>(deviceProperties.getQueryStringParts());
            return new URLInfo(target, target.getPath(), parameters, proxyUrl == null, false);
        }
        return urlBuilder.build(tryLatest);
    }
}
