/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.client;

public interface ConfigurationFetchedHandler {
    void onConfigurationFetched(FetcherResults results);
}
