/*
 * Read-only banner model whose fields have getters and no setters; dismissible is false unless the
 * incoming data sets it.
 */
package com.pelbetra.base.models;

/**
 * An announcement card shown at the top of the feed; dismissible ones can be closed by the user.
 */
public class FeedBanner extends Model {
    private String title;
    private String body;
    private String url;
    /**
     * Starts as an empty MediaAsset, so getBannerIcon returns an object instead of null unless the
     * field is later replaced with null.
     */
    private MediaAsset bannerIcon = new MediaAsset();
    private boolean dismissible;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public MediaAsset getBannerIcon() {
        return bannerIcon;
    }

    public boolean isDismissible() {
        return dismissible;
    }
}
