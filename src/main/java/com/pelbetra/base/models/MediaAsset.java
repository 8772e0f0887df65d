/*
 * Holds one media item as strings for several sizes and forms, plus a preview kept as Base64 image
 * bytes. getPreview(Context) decodes that preview into a BitmapDrawable on each call, while the
 * other methods only store and return their fields. Parceler's BEAN mode reads and writes the
 * object through these accessors.
 */
package com.pelbetra.base.models;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.pelbetra.base.utils.TextUtils;

import org.parceler.Parcel;

@Parcel(analyze = MediaAsset.class, value = Parcel.Serialization.BEAN)
public class MediaAsset {
    private String preview;
    private String thumbnail;
    private String lowResolution;
    private String standardResolution;
    private String highResolution;
    private String hls;
    private String square;
    private String original;

    /**
     * Returns the raw Base64 text; the Context overload below decodes it.
     */
    public @Nullable
    String getPreview() {
        return preview;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLowResolution() {
        return lowResolution;
    }

    public String getStandardResolution() {
        return standardResolution;
    }

    public String getHighResolution() {
        return highResolution;
    }

    public String getHls() {
        return hls;
    }

    public String getSquare() {
        return square;
    }

    public String getOriginal() {
        return original;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setLowResolution(String lowResolution) {
        this.lowResolution = lowResolution;
    }

    public void setStandardResolution(String standardResolution) {
        this.standardResolution = standardResolution;
    }

    public void setHighResolution(String highResolution) {
        this.highResolution = highResolution;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public void setSquare(String square) {
        this.square = square;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public @Nullable Drawable getPreview(@Nullable Context context) {
        // If there is no Context, or TextUtils reports the preview empty, no decoding is tried and
        // null comes back.
        if(context != null && !TextUtils.isEmpty(preview)) {
            // Android's Base64.decode throws IllegalArgumentException on malformed input, and it
            // is not caught here.
            byte[] params = Base64.decode(preview, Base64.DEFAULT);
            // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image,
            // which gives a drawable with no bitmap; nothing is cached between calls.
            return new BitmapDrawable(context.getResources(),
                    BitmapFactory.decodeByteArray(params, 0, params.length)
            );
        }
        return null;
    }
}
