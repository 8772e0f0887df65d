/*
 * Holds the channel name, the members and the last message time; only lastMessageAt can change
 * after creation.
 */
package com.pelbetra.base.models;

import java.util.List;

import org.joda.time.DateTime;

/**
 * A chat room, either a group chat or a direct conversation, with its realtime channel.
 */
public class Chat extends Model {
    private String channelName;
    private List<User> users;
    private DateTime lastMessageAt;

    public String getChannelName() {
        return channelName;
    }

    public List<User> getUsers() {
        return users;
    }

    public DateTime getLastMessageAt() {
        return lastMessageAt;
    }

    /**
     * ChatUser reads this time to sort conversations and to compare copies, so updating it changes
     * their order.
     */
    public void setLastMessageAt(DateTime lastMessageAt) {
        this.lastMessageAt = lastMessageAt;
    }
}
