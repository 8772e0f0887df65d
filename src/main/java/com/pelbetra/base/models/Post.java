/*
 * Models one post in a thread, with its author, counts, attachments, per-user activity maps and an
 * optional live stream. Most methods only read public fields. The derived ones turn string maps
 * into booleans, pick the first attachment by the Attachment ordering and place the post in the
 * thread by its ancestry depth. Equality and hashing use only the inherited id, so two copies with
 * the same id count as one in sets and maps.
 */
package com.pelbetra.base.models;

import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

import com.jakewharton.rxrelay2.PublishRelay;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import rx.Observable;

public class Post extends Model {

    /**
     * One relay is shared by every Post. A PublishRelay only hands subscribers the posts accepted
     * after they subscribed, and it never ends with an error.
     */
    public static final PublishRelay<Post> stream = PublishRelay.create();

    @StringDef({VIDEO, IMAGE, TEXT, LIVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PostType {}

    public static final String VIDEO = "video";
    public static final String IMAGE = "image";
    public static final String TEXT = "text";
    public static final String LIVE = "live";

    public String title, body, parentId, userId, ancestry, postType, source, sourceId, sourceLink;
    public DateTime createdAt;
    public boolean featured, sponsored, actionable, mediaProcessing;
    /**
     * Starts as an empty MediaAsset rather than null, unlike user and liveStream.
     */
    public MediaAsset sponsorLogo = new MediaAsset();
    public List<Post> latestComments;
    public User user;
    public List<Attachment> attachments = new ArrayList<>();
    public List<Map<String, String>> groups;
    public List<UrlMeta> urls;
    public Map<String, String> userActivity = new HashMap<>();
    public Map<String, String> verifiedActivity = new HashMap<>();
    public Map<String, String> metadata = new HashMap<>();
    public LiveStream liveStream;
    public Boolean subscribed;
    public int likesCount, childrenCount, descendantsCount, flagsCount, ancestryDepth;

    public String getPostType() {
        return postType;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public boolean isActionable() {
        return actionable;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public int getDescendantsCount() {
        return descendantsCount;
    }

    public int getFlagsCount() {
        return flagsCount;
    }

    public int getAncestryDepth() {
        return ancestryDepth;
    }

    public String getAncestry() {
        return ancestry;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUserId() {
        return userId;
    }

    public User getUser() {
        return user;
    }

    public MediaAsset getSponsorLogo() {
        return sponsorLogo;
    }

    /**
     * Sorts attachments in place on each call, so Attachment must be Comparable, and the caller
     * gets this same list, now reordered.
     */
    public List<Attachment> getAttachments() {
        Collections.sort(attachments);
        return attachments;
    }
    public boolean isMediaProcessing() {
        return mediaProcessing;
    }

    public LiveStream getLiveStream() {
        return liveStream;
    }

    public Map<String, String> getUserActivity() {
        return userActivity;
    }

    public Map<String, String> getVerifiedActivity() {
        return verifiedActivity;
    }

    public List<Post> getLatestComments() {
        return latestComments;
    }

    public List<Map<String, String>> getGroups() {
        return groups;
    }

    public List<UrlMeta> getUrls() {
        return urls;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public boolean hasComments() {
        return ListUtils.notEmpty(getLatestComments());
    }

    /**
     * Boolean.valueOf is true only for the text "true" in any case, so a missing "like" entry
     * gives null and therefore false.
     */
    public boolean hasUserLike() {
        return Boolean.valueOf(getUserActivity().get("like"));
    }

    public boolean hasUserFlag() {
        return Boolean.valueOf(getUserActivity().get("flag"));
    }

    public boolean hasUserComment() {
        return Boolean.valueOf(getUserActivity().get("comment"));
    }

    /**
     * Any non-empty value counts here, unlike the user checks above, which need the text "true".
     */
    public boolean hasVerifiedLike() {
        return !TextUtils.isEmpty(getVerifiedActivity().get("like"));
    }

    public boolean hasVerifiedComment() {
        return !TextUtils.isEmpty(getVerifiedActivity().get("comment"));
    }

    public @Nullable String getVerifiedCommentUser() {
        return getVerifiedActivity().get("comment");
    }

    /**
     * Written as constant.equals so that a null post type gives false instead of throwing.
     */
    public boolean hasMedia() {
        return IMAGE.equals(getPostType()) || VIDEO.equals(getPostType()) || LIVE.equals(getPostType());
    }

    /**
     * Never returns null: without attachments it gives a fresh empty MediaAsset.
     */
    public MediaAsset getMedia() {
        if(hasAttachment()) {
            return getFirstAttachment().getAttachment();
        }
        return new MediaAsset();
    }

    public String getStandardMedia() {
        if(hasAttachment()) {
            return getMedia().getStandardResolution();
        }
        return null;
    }

    public String getMediaDimensions() {
        if(hasAttachment()) {
            return getFirstAttachment().getAttachmentDimensions();
        }
        return null;
    }

    /**
     * Calls equals on the post type itself, so unlike hasMedia it needs postType to be set.
     */
    public boolean isLive() {
        return getPostType().equals(Post.LIVE);
    }

    /**
     * True only for a live post whose stream exists and is not finished; a live post with no
     * stream object reads as not streaming.
     */
    public boolean isStreaming() {
        return isLive() && getLiveStream() != null && !getLiveStream().isFinished();
    }

    public boolean hasAttachment() {
        return ListUtils.notEmpty(attachments);
    }

    /**
     * Sorts first, so this is the lowest attachment under Attachment's ordering, not the first one
     * received.
     */
    public @Nullable Attachment getFirstAttachment() {
        if(hasAttachment()) {
            Collections.sort(attachments);
            return ListUtils.first(attachments);
        }
        return null;
    }

    /**
     * Depth 0 is a top-level post, 1 a comment and 2 a reply; any deeper depth makes all three
     * checks false.
     */
    public boolean isRoot() {
        return getAncestryDepth() == 0;
    }

    public boolean isComment() {
        return getAncestryDepth() == 1;
    }

    public boolean isReply() {
        return getAncestryDepth() == 2;
    }

    public boolean belongsToGroup(String groupId) {
        return getGroupIds().contains(groupId);
    }

    /**
     * Maps each group to its "id" entry, or to null when a group lacks one. toList emits exactly
     * one list, which is empty when there are no groups, so first() always has a value. groups
     * itself must not be null.
     */
    public List<String> getGroupIds() {
        return Observable.from(getGroups())
                .map(group -> group.get("id"))
                .toList()
                .toBlocking()
                .first();
    }

    /**
     * Returns an empty string, never null, when metadata has no share_url.
     */
    public String getShareUrl() {
        String shareUrl = getMetadata().get("share_url");
        return shareUrl == null ? "" : shareUrl;
    }

    /**
     * Returns the first featured entry in list order, or null when urls is null, empty or has no
     * featured entry.
     */
    public @Nullable UrlMeta getFeaturedUrl() {
        if (getUrls() != null && !getUrls().isEmpty()){
            for (UrlMeta urlMeta : urls) {
                if (urlMeta.isFeatured()){
                    return  urlMeta;
                }
            }
        }
        return null;
    }

    /**
     * Hashing and equality use only id, so id must be set before a Post goes into a hash set or
     * map.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Post && ((Post) obj).id.equals(id);
    }
}
