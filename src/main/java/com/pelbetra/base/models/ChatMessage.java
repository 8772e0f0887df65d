/*
 * Chat message model with a body, a sender, URL metadata, media state and mentioned user ids.
 * Identity is by id alone: equals and hashCode both use the inherited id, so two copies of the
 * same message compare equal whatever their content. getFeaturedUrl returns the first featured
 * UrlMeta, and isMentioned checks whether an id is in the mention list.
 */
package com.pelbetra.base.models;

import android.support.annotation.Nullable;

import java.util.List;

import org.joda.time.DateTime;

public class ChatMessage extends Model {

    /**
     * Named values for messageType; nothing here checks that a type passed to setType() is one of
     * them.
     */
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_TIMESTAMP = "timestamp";
    public static final String TYPE_INTRODUCTION = "introduction";

    private String chatId;
    private User user;
    private String body;
    private List<UrlMeta> urls;
    private MediaAsset media;
    private String mediaDimensions;
    private DateTime createdAt;
    private List<String> mentionedUserIds;
    /**
     * Stored as messageType but exposed through getType() and setType().
     */
    private String messageType;
    private boolean mediaProcessing;
    private boolean mediaTranscoding;

    /* getters/setters */

    public String getChatId() {
        return chatId;
    }

    public User getUser() {
        return user;
    }

    public String getBody() {
        return body;
    }

    public List<UrlMeta> getUrls() {
        return urls;
    }

    public MediaAsset getMedia() {
        return media;
    }

    public String getMediaDimensions() {
        return mediaDimensions;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public List<String> getMentionedUserIds() {
        return mentionedUserIds;
    }

    public String getType() {
        return messageType;
    }

    public boolean isMediaProcessing() {
        return mediaProcessing;
    }

    public boolean isMediaTranscoding() {
        return mediaTranscoding;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setUrls(List<UrlMeta> urls) {
        this.urls = urls;
    }

    public void setMedia(MediaAsset media) {
        this.media = media;
    }

    public void setMediaDimensions(String mediaDimensions) {
        this.mediaDimensions = mediaDimensions;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public void setMentionedUserIds(List<String> mentionedUserIds) {
        this.mentionedUserIds = mentionedUserIds;
    }

    public void setType(String type) {
        this.messageType = type;
    }

    public void setMediaProcessing(boolean mediaProcessing) {
        this.mediaProcessing = mediaProcessing;
    }

    public void setMediaTranscoding(boolean mediaTranscoding) {
        this.mediaTranscoding = mediaTranscoding;
    }

    /* extra */

    public boolean isMentioned(String userId) {
        // Needs mentionedUserIds to be set: a null list throws NullPointerException, while an id
        // that is not in the list gives false.
        return this.mentionedUserIds.contains(userId);
    }

    @Override
    public boolean equals(Object object) {
        // Compares ids only. The other message's id must be non-null, because equals is called on
        // it, and a non-ChatMessage or null argument gives false.
        return object instanceof ChatMessage && ((ChatMessage) object).id.equals(this.id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, so messages act as set or map keys by id; a null id throws here.
        return id.hashCode();
    }

    @Nullable
    public UrlMeta getFeaturedUrl() {
        // Null or empty urls give null. Otherwise the first featured entry in list order wins: for
        // [plain, featured A, featured B] the result is A.
        if (urls != null && !urls.isEmpty()) {
            for (UrlMeta meta : urls) {
                if (meta.isFeatured()) {
                    return meta;
                }
            }
        }
        return null;
    }
}
