/*
 * Bean-style model for a positioned media attachment. Parceler serializes it through its getters
 * and setters, and analyze limits that to this class's own properties. Attachments sort by
 * position, and getPreview delegates to the wrapped MediaAsset.
 */
package com.pelbetra.base.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel(analyze=Attachment.class, value=Parcel.Serialization.BEAN)
public class Attachment extends Model implements Comparable<Attachment> {

    private String attachmentContentType;
    private String attachmentDimensions;
    private String description;
    /**
     * Sort key for compareTo. Duplicate positions compare as equal, so their relative order
     * depends on the sorting algorithm.
     */
    private int position;
    /**
     * Starts as an empty MediaAsset, so getPreview() can call through without a null check unless
     * setAttachment(null) is used.
     */
    private MediaAsset attachment = new MediaAsset();

    private DateTime createdAt;
    private DateTime updatedAt;

    /* getters/setters */

    public String getAttachmentContentType() {
        return attachmentContentType;
    }

    public String getAttachmentDimensions() {
        return attachmentDimensions;
    }

    public String getDescription() {
        return description;
    }

    public int getPosition() {
        return position;
    }

    public MediaAsset getAttachment() {
        return attachment;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setAttachmentContentType(String attachmentContentType) {
        this.attachmentContentType = attachmentContentType;
    }

    public void setAttachmentDimensions(String attachmentDimensions) {
        this.attachmentDimensions = attachmentDimensions;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAttachment(MediaAsset attachment) {
        this.attachment = attachment;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    /* extra */

    @Nullable
    public Drawable getPreview(Context context) {
        // Returns whatever the asset returns, which may be null.
        return getAttachment().getPreview(context);
    }

    @Override
    public int compareTo(Attachment attachment) {
        // Ascending by position: positions 2 and 5 give -3, so 2 sorts first.
        return position - attachment.position;
    }
}
