/*
 * String checks that use only java.lang, apart from a nullness annotation.
 */
package com.pelbetra.base.utils;

import android.support.annotation.Nullable;

/**
 * Plain string checks that do not depend on the Android framework's TextUtils.
 */
public final class TextUtils {

    private TextUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * True for null and for the empty string; whitespace is not empty.
     */
    public static boolean isEmpty(@Nullable CharSequence str) {
        // " " has length 1, so it is not empty.
        return str == null || str.length() == 0;
    }

    /**
     * True when every character is a digit; an empty string counts as digits only, as in
     * Android's TextUtils.
     */
    public static boolean isDigitsOnly(CharSequence str) {
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts any Unicode decimal digit, so "0123" passes while "-1" and
            // "1.5" fail.
            if (!Character.isDigit(str.charAt(i))) return false;
        }
        return true;
    }

    /**
     * Only "true", ignoring case, reads as true; null and anything else read as false.
     */
    public static boolean parseBoolean(@Nullable String value) {
        // For example, "TRUE" gives true, while "yes", "1" and null give false.
        return Boolean.parseBoolean(value);
    }
}
