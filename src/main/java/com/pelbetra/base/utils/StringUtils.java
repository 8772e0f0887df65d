/*
 * String helpers for display text. They cover capitalizing, adding a coloured superscript star,
 * joining usernames into a readable list, and case-insensitive list membership.
 */
package com.pelbetra.base.utils;

import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.pelbetra.base.models.User;

import java.util.List;
import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Only the first character is upper-cased, using US locale rules; null and "" are returned
     * unchanged.
     */
    @Nullable
    public static String capitalize(@Nullable String string) {

        if (string == null || string.isEmpty()) return string;

        return string.substring(0, 1).toUpperCase(Locale.US) + string.substring(1);
    }

    public static Spannable appendStar(@Nullable String originalText, @ColorInt int color, boolean isBig) {

        if (originalText == null || originalText.isEmpty())
            return new SpannableString("");

        // Both variants raise the star two superscript levels; the small one shrinks it three
        // times instead of two.
        String starAsHtml = isBig
                ? "<sup><sup><small><small>\u2605</small></small></sup></sup>"
                : "<sup><sup><small><small><small>\u2605</small></small></small></sup></sup>";

        // originalText is parsed as HTML together with the star, so any tags or entities it
        // contains are rendered rather than shown.
        Spannable finalText = new SpannableString(Html.fromHtml(originalText + starAsHtml));

        // The star is the rendered text's last character, so only it takes the colour; the
        // inclusive end means text inserted right after it also does.
        finalText.setSpan(new ForegroundColorSpan(color), finalText.length() - 1, finalText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return finalText;
    }

    /**
     * Users A, B, C with ", " and " and " give "A, B and C"; two users give "A and B", one gives
     * "A", an empty list gives "".
     */
    public static String concatenateUsernames(List<User> users, String separator, String lastSeparator) {

        StringBuilder concatBuilder = new StringBuilder();

        int lastIdx = users.size();
        for (int i = 0; i < lastIdx; i++) {
            concatBuilder.append(users.get(i).getUsernameDisplay());
            if (i == lastIdx - 2) {
                concatBuilder.append(lastSeparator);
            } else if (i != lastIdx - 1) {
                concatBuilder.append(separator);
            }
        }

        return concatBuilder.toString();
    }

    /**
     * Returns false when ListUtils.notEmpty rejects the list; each entry is compared with
     * equalsIgnoreCase, which is false for a null s.
     */
    public static boolean containsCaseInsensitive(String s, List<String> l) {

        if (ListUtils.notEmpty(l)) {
            for (String string : l) {
                if (string.equalsIgnoreCase(s)) {
                    return true;
                }
            }
        }
        return false;
    }
}
