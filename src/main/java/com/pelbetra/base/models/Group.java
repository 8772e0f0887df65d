/*
 * Holds one group as a Room entity in the "groups" table, filled from JSON through Gson. After
 * parsing, onDeserialize copies the nested follow object into the flat followId and followBlocked
 * fields and then drops it. Membership state drives isMember, the integrations map supplies an
 * optional shop URL, and the colour hex string is parsed on demand.
 */
package com.pelbetra.base.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.gson.FollowStruct;

import java.util.Map;

@Entity(tableName = "groups")
public class Group extends Model {
    private static final String INTEGRATIONS_KEY_ECOMMERCE = "ecommerce_url";
    private static final String DEFAULT_ACCENT_COLOR = "#000000";

    public enum Type {
        @SerializedName("open") OPEN,
        @SerializedName("gated") GATED,
        @SerializedName("closed") CLOSED,
        @SerializedName("restricted") RESTRICTED;
    }

    private String slug;
    private String name;
    private String shortName;
    private String description;
    private String inviteUrl;
    private Map<String, String> integrations;

    @SerializedName("color")
    private String colorHex = "#000000";
    private Type groupType;

    private MediaAsset icon = new MediaAsset();
    private MediaAsset art = new MediaAsset();

    private GroupJoinRequest.State membership;
    private int usersCount;
    private boolean subscribed;

    @Expose(deserialize = false, serialize = false)
    private String followId;
    @Expose(deserialize = false, serialize = false)
    private boolean followBlocked;

    @Expose(serialize = false)
    @Ignore
    private transient GroupFollowStruct follow;

    public Group() {
        super();
    }

    @Ignore
    public Group(@NonNull String groupId) {
        super(groupId);
    }

    @Override
    public void onDeserialize() {
        if (follow != null) {
            follow.flatten(this);
            follow = null;
        }
    }

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getDescription() {
        return description;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public Map<String, String> getIntegrations() {
        return integrations;
    }

    public int getColor() {
        // Parses on each call; an unparsable colorHex throws IllegalArgumentException.
        return Color.parseColor(colorHex);
    }

    public String getColorHex() {
        return colorHex;
    }

    public Type getGroupType() {
        return groupType;
    }

    @Nullable
    public MediaAsset getIcon() {
        return icon;
    }

    public MediaAsset getArt() {
        return art;
    }

    public GroupJoinRequest.State getMembership() {
        return membership;
    }

    public int getUsersCount() {
        return usersCount;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean hasFollow() {
        // A follow exists only when followId is non-empty.
        return !TextUtils.isEmpty(followId);
    }

    public String getFollowId() {
        return this.followId;
    }

    public boolean getFollowBlocked() {
        return this.followBlocked;
    }

    /**
     * Returns "" when integrations is null or has no ecommerce key, so callers can test for an
     * empty string.
     */
    public String getShopUrl() {
        if (integrations != null && integrations.containsKey(INTEGRATIONS_KEY_ECOMMERCE)) {
            return integrations.get(INTEGRATIONS_KEY_ECOMMERCE);
        }

        return "";
    }

    public boolean isMember() {
        // Only the APPROVED state counts, so a null or pending membership gives false.
        return membership == GroupJoinRequest.State.APPROVED;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setIntegrations(Map<String, String> integrations) {
        this.integrations = integrations;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public void setGroupType(Type groupType) {
        this.groupType = groupType;
    }

    public void setIcon(MediaAsset icon) {
        this.icon = icon;
    }

    public void setArt(MediaAsset art) {
        this.art = art;
    }

    public void setMembership(GroupJoinRequest.State membership) {
        this.membership = membership;
    }

    public void setUsersCount(int usersCount) {
        this.usersCount = usersCount;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public void setFollowBlocked(boolean followBlocked) {
        this.followBlocked = followBlocked;
    }

    /**
     * Copies the follow's id and blocked values into the group.
     */
    static class GroupFollowStruct extends FollowStruct<Group> {
        @Override
        public void flatten(Group group) {
            group.setFollowId(id);
            group.setFollowBlocked(blocked);
        }
    }
}
