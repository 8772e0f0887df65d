/*
 * Holds the data for one record: community, target community, precommunity and device ids, a
 * confirmation token and time, username, email and name parts, an optional icon, cover image,
 * birth date and biography, a preapproved flag, a free-form customFields map, and creation and
 * update times. The string id comes from Model. Each field declared here is private and has one
 * getter and one setter, and none of them validates or converts the value.
 */
package com.pelbetra.base.models;

import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

@SuppressWarnings("ALL") public class Preuser extends Model {
    /**
     * These are plain strings with no format checks, and the setters store whatever they are
     * given, including null or empty text.
     */
    private String communityId, targetCommunityId, precommunityId, deviceId,
            confirmationToken, username, email, name, firstName, lastName;
    /**
     * Joda DateTime values keep the zone they were created with; nothing here converts them.
     */
    private DateTime confirmedAt, createdAt, updatedAt;
    private @Nullable MediaAsset icon, coverImage;
    private @Nullable DateTime dateOfBirth;
    private @Nullable String biography;
    /**
     * False until setPreapproved is called.
     */
    private boolean preapproved;
    /**
     * Starts as an empty map, so getCustomFields on a new Preuser does not return null unless
     * setCustomFields is later given null.
     */
    private Map<String, String> customFields = new HashMap<>();

    public String getCommunityId() {
        return communityId;
    }

    public String getTargetCommunityId() {
        return targetCommunityId;
    }

    public String getPrecommunityId() {
        return precommunityId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DateTime getConfirmedAt() {
        return confirmedAt;
    }

    public String getConfirmationToken() {
        return confirmationToken;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean isPreapproved() {
        return preapproved;
    }

    public @Nullable String getBiography() {
        return biography;
    }

    public @Nullable MediaAsset getIcon() {
        return icon;
    }

    public @Nullable MediaAsset getCoverImage() {
        return coverImage;
    }

    public @Nullable DateTime getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Hands out the live map, so any changes the caller makes change this object.
     */
    public Map<String, String> getCustomFields() {
        return customFields;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setTargetCommunityId(String targetCommunityId) {
        this.targetCommunityId = targetCommunityId;
    }

    public void setPrecommunityId(String precommunityId) {
        this.precommunityId = precommunityId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setConfirmedAt(DateTime confirmedAt) {
        this.confirmedAt = confirmedAt;
    }

    public void setConfirmationToken(String confirmationToken) {
        this.confirmationToken = confirmationToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPreapproved(boolean preapproved) {
        this.preapproved = preapproved;
    }

    public void setBiography(@Nullable String biography) {
        this.biography = biography;
    }

    public void setIcon(@Nullable MediaAsset icon) {
        this.icon = icon;
    }

    public void setCoverImage(@Nullable MediaAsset coverImage) {
        this.coverImage = coverImage;
    }

    public void setDateOfBirth(@Nullable DateTime dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * Keeps the given map itself, not a copy, so later changes the caller makes to it show up
     * here.
     */
    public void setCustomFields(Map<String, String> customFields) {
        this.customFields = customFields;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }
}
