/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.android.client;

public class RoxOptions {

    private final String platform;

    /**
     * @param platform the platform reported to the flag service, or null for the default
     */
    public RoxOptions(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
