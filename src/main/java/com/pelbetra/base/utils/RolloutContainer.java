/*
 * Holds a single Rollout flag, liveHighQuality, as a public field.
 */
package com.pelbetra.base.utils;

import io.rollout.configuration.RoxContainer;
import io.rollout.flags.RoxFlag;

/**
* Client side feature flags.
*/

public class RolloutContainer implements RoxContainer {
    public RoxFlag liveHighQuality = new RoxFlag();
}
