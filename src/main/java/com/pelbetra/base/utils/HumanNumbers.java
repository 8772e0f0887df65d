/*
 * Formats a count as a short label: it picks the largest suffix that keeps the leading part under
 * 1000 and truncates to tenths.
 */
package com.pelbetra.base.utils;

/**
 * Short forms of counts: below 1000 as is, then with K, M or B and at most one decimal, for
 * example 999 as "999", 1234 as "1.2K", 15000 as "15K" and 2500000 as "2.5M".
 */
public final class HumanNumbers {

    private static final String[] SUFFIXES = {"K", "M", "B"};

    private HumanNumbers() {
        throw new AssertionError("Cannot instantiate");
    }

    public static String format(long number) {
        // For example, -1500 becomes "-1.5K".
        if (number < 0) return "-" + format(-number);
        if (number < 1000) return String.valueOf(number);

        long divisor = 1000;
        int index = 0;
        // The loop never goes past B, so 2,000,000,000,000 stays at divisor 10^9 and shows as
        // "2000B".
        while (index < SUFFIXES.length - 1 && number / divisor >= 1000) {
            divisor *= 1000;
            index++;
        }

        // Truncated, not rounded, so 1999 shows as "1.9K" and 999999 as "999.9K".
        long tenths = number / (divisor / 10);
        if (tenths % 10 == 0) {
            return (tenths / 10) + SUFFIXES[index];
        }
        // For example, 12,345,678 uses divisor 10^6, so tenths is 123 and the result is "12.3M".
        return (tenths / 10) + "." + (tenths % 10) + SUFFIXES[index];
    }
}
