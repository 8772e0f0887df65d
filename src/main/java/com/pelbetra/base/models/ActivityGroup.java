/*
 * Model grouping activities under one key, with latestActivities, read and hidden flags, and a
 * count.
 */
package com.pelbetra.base.models;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ActivityGroup extends Model {

    @NonNull
    public String key = "";

    @NonNull
    public DateTime createdAt;

    @NonNull
    public DateTime updatedAt;

    @NonNull
    public List<Activity> latestActivities = new ArrayList<>();

    public boolean read;

    public boolean hidden;

    public int count;
}
