/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.client;

public class Settings {

    private final String rolloutEnvironment;
    private final String writableCachePath;

    /**
     * @param rolloutEnvironment base URL of the flag service, with no trailing "/"
     * @param writableCachePath folder for the SDK's files, or null for none
     */
    public Settings(String rolloutEnvironment, String writableCachePath) {
        this.rolloutEnvironment = rolloutEnvironment;
        this.writableCachePath = writableCachePath;
    }

    public String getRolloutEnvironment() {
        return rolloutEnvironment;
    }

    public String getWritableCachePath() {
        return writableCachePath;
    }
}
