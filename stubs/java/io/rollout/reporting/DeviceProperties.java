/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.reporting;

import java.util.Map;

public interface DeviceProperties {

    Map<String, String> getAllProperties();

    Map<String, String> getQueryStringParts();

    Map<String, String> getQueryStringPartsForCacheURL();

    String getDistinctId();

    String getLibVersion();

    String getApiVersion();

    String getRolloutKey();

    String getOriginalPlatform();

    /**
     * The strings are the query parameter names the flag service receives.
     */
    enum PropertyType {
        PLATFORM("platform"),
        APP_RELEASE("app_release"),
        APP_KEY("app_key"),
        LANG("language"),
        DISTINCT_ID("distinct_id"),
        LIB("lib_version"),
        API("api_version");

        private final String value;

        PropertyType(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return value;
        }
    }
}
