/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.client;

import io.rollout.analytics.Analytics;
import io.rollout.flags.BaseVariant;
import io.rollout.flags.InternalFlags;
import io.rollout.properties.CustomPropertiesRepository;
import io.rollout.reporting.DeviceProperties;

/**
 * Hands each flag impression on to the app's notifier, when it gave one. Vendor analytics are not
 * reported by this stand-in.
 */
public class MergedImpressionNotifier implements ImpressionNotifier {

    private final ImpressionNotifier impressionNotifier;

    public MergedImpressionNotifier(ImpressionNotifier impressionNotifier, DeviceProperties deviceProperties,
                                    Analytics analytics, InternalFlags internalFlags, boolean customUrl,
                                    CustomPropertiesRepository customPropertiesRepository) {
        // Only the first argument is kept; the other five are ignored here.
        this.impressionNotifier = impressionNotifier;
    }

    @Override
    public void onImpression(BaseVariant variant, String value) {
        if (impressionNotifier != null) {
            impressionNotifier.onImpression(variant, value);
        }
    }
}
