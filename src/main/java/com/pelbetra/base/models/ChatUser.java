/*
 * Wraps a Chat with per-member data. The last message time is always read through the chat, so a
 * ChatUser without a chat counts as having no messages. Equality and hashing use only id, so a
 * ChatUser with a null id is never equal to anything, not even itself.
 */
package com.pelbetra.base.models;

import com.pelbetra.base.rx.Action;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

import org.joda.time.DateTime;

/**
 * The current user's membership in a direct conversation: the chat, its unread count, whether it
 * is archived and the member's chat settings. Equality is by id.
 */
public class ChatUser extends Model {
    private static final String SETTING_MESSAGING = "messaging";
    private static final String SETTING_NOTIFICATIONS = "notifications";

    /**
     * Shared stream of created, updated and archived conversations.
     */
    public static final PublishSubject<Action<ChatUser>> stream = PublishSubject.create();

    private String chatId;
    private Chat chat;
    private int unreadCount;
    private boolean archived;
    private Map<String, Boolean> settings = new HashMap<>();

    public String getChatId() {
        return chatId;
    }

    public Chat getChat() {
        return chat;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isArchived() {
        return archived;
    }

    /**
     * Messaging is allowed unless the "messaging" setting is turned off.
     */
    public boolean allowMessaging() {
        return isOn(SETTING_MESSAGING);
    }

    /**
     * Notifications are on unless the "notifications" setting is turned off.
     */
    public boolean allowNotifications() {
        return isOn(SETTING_NOTIFICATIONS);
    }

    private boolean isOn(String setting) {
        // A null map and a missing key both count as on; only an explicit false turns a setting
        // off.
        Boolean on = settings == null ? null : settings.get(setting);
        return on == null || on;
    }

    /**
     * Orders conversations with the latest message first; chats without a message go last.
     */
    public int compareLastMessageAt(ChatUser other) {
        DateTime mine = lastMessageAt();
        DateTime theirs = other.lastMessageAt();
        if (mine == null || theirs == null) {
            // For example, if mine is null and theirs is set, the result is 1 and this one sorts
            // after; if both are null, the result is 0.
            return mine == theirs ? 0 : (mine == null ? 1 : -1);
        }
        // The arguments are reversed to put the newest first: with a message here at 10:00 and
        // there at 9:00, the result is negative, so this one sorts first.
        return theirs.compareTo(mine);
    }

    /**
     * True when the other copy shows nothing newer: the same last message time and unread count.
     */
    public boolean isRecent(ChatUser other) {
        DateTime mine = lastMessageAt();
        DateTime theirs = other.lastMessageAt();
        return unreadCount == other.unreadCount
                && (mine == null ? theirs == null : theirs != null && mine.isEqual(theirs));
    }

    private DateTime lastMessageAt() {
        return chat == null ? null : chat.getLastMessageAt();
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ChatUser) && id != null && id.equals(((ChatUser) obj).id);
    }
}
