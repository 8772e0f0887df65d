/* Stand-in for the Fabric kit loader (io.fabric, not served): only the members that the app calls. */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds the kits the app starts with.
 */
public class Fabric {

    private static volatile Fabric singleton;

    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, List<Kit> kits) {
        this.context = context;
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            synchronized (Fabric.class) {
                if (singleton == null) {
                    // Kits are only stored and never started, unlike Fabric, which initialises
                    // each kit it is given.
                    singleton = new Fabric(context.getApplicationContext(), Collections.unmodifiableList(Arrays.asList(kits)));
                }
            }
        }
        return singleton;
    }
}
