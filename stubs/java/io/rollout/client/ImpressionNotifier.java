/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.client;

import io.rollout.flags.BaseVariant;

/**
 * Told each time the app reads a flag's value.
 */
public interface ImpressionNotifier {
    void onImpression(BaseVariant variant, String value);
}
