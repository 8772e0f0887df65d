/*
 * Activity record made of a key string, two timestamps and three loosely typed references; the
 * KEY_ constants name known key values. Defaults keep every field non-null. onDeserialize()
 * forwards the hook to owner, trackable and recipient whenever they hold a Model, because their
 * declared type is Object.
 */
package com.pelbetra.base.models;

import android.support.annotation.NonNull;

import org.joda.time.DateTime;

public class Activity extends Model {

    public static final String KEY_POST_CREATE = "post.create";
    public static final String KEY_REPLY_CREATE = "reply.create";
    public static final String KEY_COMMENT_CREATE = "comment.create";
    public static final String KEY_MENTION_CREATE = "mention.create";
    public static final String KEY_LIKE_CREATE = "like.create";
    public static final String KEY_FOLLOW_CREATE = "follow.create";
    public static final String KEY_FLAG_CREATE = "flag.create";

    @NonNull
    public String key = "";

    @NonNull
    public DateTime createdAt = DateTime.now();

    @NonNull
    public DateTime updatedAt = DateTime.now();

    /**
     * Declared as Object, so any deserialized shape fits; only Model instances get
     * onDeserialize().
     */
    @NonNull
    public Object trackable = new Object();

    @NonNull
    public Object owner = new Object();

    @NonNull
    public Object recipient = new Object();

    @Override
    public void onDeserialize() {
        // The parent hook runs first, then the nested models.
        super.onDeserialize();
        if (owner instanceof Model) {
            ((Model) owner).onDeserialize();
        }
        if (trackable instanceof Model) {
            ((Model) trackable).onDeserialize();
        }
        if (recipient instanceof Model) {
            ((Model) recipient).onDeserialize();
        }
    }
}
