/*
 * Maps a measured upload speed to a clamped video bitrate, with a higher ceiling when high quality
 * is on.
 */
package com.pelbetra.base.utils;

/**
 * Picks the live video bitrate from the measured upload speed, in megabits per second, as
 * NetworkCondition reports it.
 */
public final class VideoBitrateCalculator {

    /**
     * Share of the measured upload speed given to video, leaving room for audio and overhead.
     */
    private static final double USABLE_SHARE = 0.75;
    private static final int MIN_KBPS = 300;
    private static final int MAX_KBPS = 1200;
    private static final int MAX_KBPS_HIGH_QUALITY = 2500;

    private VideoBitrateCalculator() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * For example 1 Mbps gives 768 kbps; the result stays between 300 and 1200 kbps, or 2500 with
     * high quality on.
     */
    public static int getBitrateKbps(double megabitsPerSecond, boolean highQuality) {
        int max = highQuality ? MAX_KBPS_HIGH_QUALITY : MAX_KBPS;
        // A megabit is taken as 1024 kilobits and the cast truncates: 2 Mbps gives 1536, which is
        // capped to 1200 or kept with high quality, and 0.3 Mbps gives 230, which is raised to
        // 300.
        int kbps = (int) (megabitsPerSecond * 1024 * USABLE_SHARE);
        return Math.max(MIN_KBPS, Math.min(max, kbps));
    }
}
