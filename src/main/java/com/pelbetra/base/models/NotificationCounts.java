/*
 * The counts are read-only here. Changes travel as Action values on the static stream, and because
 * it is a PublishSubject, a late subscriber gets only the changes emitted after it subscribes.
 */
package com.pelbetra.base.models;

import com.pelbetra.base.rx.Action;

import io.reactivex.subjects.PublishSubject;

/**
 * Unread counts of the activity and chat tabs.
 */
public class NotificationCounts {
    /**
     * Shared stream of count changes, fed by the API, realtime and reset calls.
     */
    public static final PublishSubject<Action<NotificationCounts>> stream = PublishSubject.create();

    private int activities;
    private int chats;

    public int getActivities() {
        return activities;
    }

    public int getChats() {
        return chats;
    }
}
