/*
 * Read-only link preview: all five fields have getters only, featured is false unless set, and any
 * text field stays null when the data leaves it out.
 */
package com.pelbetra.base.models;

/**
 * Preview data of a link found in a post or chat message; the featured one is shown as a card.
 */
public class UrlMeta {
    private String url;
    private String title;
    private String description;
    private String thumbnailUrl;
    private boolean featured;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public boolean isFeatured() {
        return featured;
    }
}
