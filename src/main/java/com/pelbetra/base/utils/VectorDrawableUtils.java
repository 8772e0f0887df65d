/*
 * Inflates a vector drawable resource through VectorDrawableCompat, resolving theme attributes
 * against the given activity's theme; the result can be null.
 */
package com.pelbetra.base.utils;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.graphics.drawable.VectorDrawableCompat;

public class VectorDrawableUtils {

    public static VectorDrawableCompat generateVector(@DrawableRes int resource, Activity activity) {
        return VectorDrawableCompat.create(activity.getResources(), resource, activity.getTheme());
    }
}
