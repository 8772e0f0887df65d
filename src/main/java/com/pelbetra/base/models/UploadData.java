/*
 * Mutable holder filled through its setters or its public fields before it is queued. Each setter
 * stores the value exactly as given, with no checks or conversion.
 */
package com.pelbetra.base.models;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * A post, comment or chat message waiting to be sent, kept in the upload queue until it is. The
 * uuid is made once, so a resent item is recognised by the server.
 */
public class UploadData {
    /**
     * Set when the object is constructed, with no setter, so each new object gets its own random
     * id and every resend of the same object carries that same id.
     */
    public String uuid = UUID.randomUUID().toString();
    public String userId;
    public String groupId;
    public String parentId;
    public String title;
    public String body;
    /**
     * The medias and directURLs lists are stored as given, not copied, so later changes to the
     * caller's list show up here.
     */
    public List<File> medias;
    public List<String> directURLs;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setMedias(List<File> medias) {
        this.medias = medias;
    }

    public void setDirectURLs(List<String> directURLs) {
        this.directURLs = directURLs;
    }
}
