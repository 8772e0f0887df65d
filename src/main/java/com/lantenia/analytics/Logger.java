/*
 * A debug log for the analytics library: messages use US-locale formatting under one fixed tag and
 * are written only when debug logging is on for that tag.
 */
package com.lantenia.analytics;

import android.util.Log;

import java.util.Locale;

/**
 * Debug log of the analytics library.
 */
final class Logger
{

    private static final String TAG = "LanteniaAnalytics";

    private Logger()
    {
    } // end of method

    /**
     * Formats and logs the message only when debug logging is on for the tag.
     */
    static void log(String format, Object... args)
    {
        // The check comes first, so the message is not formatted at all when debug logging is off,
        // the usual case unless the tag's level is set on the device.
        if (Log.isLoggable(TAG, Log.DEBUG))
        {
            Log.d(TAG, String.format(Locale.US, format, args));
        }
    } // end of method

} // end of class
