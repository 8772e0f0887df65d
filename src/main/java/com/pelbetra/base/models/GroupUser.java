/*
 * Links a user to a group as a Room entity in the "group_users" table, with a per-group bio and
 * visibility. The me, name and verified fields are excluded from Gson when @Expose is honoured, so
 * they are only set locally. A static relay broadcasts instances, and Request wraps a single
 * GroupUser.
 */
package com.pelbetra.base.models;

import android.arch.persistence.room.Entity;

import com.google.gson.annotations.Expose;
import com.jakewharton.rxrelay2.PublishRelay;

@Entity(tableName = "group_users")
public class GroupUser extends Model {
    /**
     * RxRelay PublishRelay shared app-wide. Items are pushed with accept, there are no completion
     * or error events, and late subscribers miss earlier items.
     */
    public static final PublishRelay<GroupUser> stream = PublishRelay.create();

    /**
     * Immutable holder for one GroupUser.
     */
    public static class Request {
        public final GroupUser groupUser;

        public Request(GroupUser groupUser) {
            this.groupUser = groupUser;
        }
    }

    private String groupId;
    private User user;
    private String bio;
    private boolean visible;
    @Expose(deserialize = false, serialize = false)
    private boolean me;
    @Expose(deserialize = false, serialize = false)
    private String name;
    @Expose(deserialize = false, serialize = false)
    private boolean verified;

    public String getGroupId() {
        return groupId;
    }

    public User getUser() {
        return user;
    }

    public String getBio() {
        return bio;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isMe() {
        return me;
    }

    public boolean isVerified() { return verified; }

    public String getName() { return name; }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setMe(boolean me) { this.me = me; }

    public void setName(String name) { this.name = name; }

    public void setVerified(boolean verified) { this.verified = verified; }

    @Override
    public String toString() {
        return id;
    }
}
