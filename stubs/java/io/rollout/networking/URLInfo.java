/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.networking;

import java.net.URL;
import java.util.Map;

/**
 * Where a configuration is fetched from: the URL, its path, the query parameters, whether it is a
 * custom (roxy) URL and whether it is the cached copy.
 */
public class URLInfo {

    private final URL url;
    private final String path;
    private final Map<String, Object> parameters;
    private final boolean roxyMode;
    private final boolean fromCache;

    public URLInfo(URL url, String path, Map<String, Object> parameters, boolean roxyMode, boolean fromCache) {
        this.url = url;
        this.path = path;
        this.parameters = parameters;
        this.roxyMode = roxyMode;
        this.fromCache = fromCache;
    }

    public URL getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public boolean isRoxyMode() {
        return roxyMode;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
