/*
 * Base for entities keyed by a string id, which Room's @PrimaryKey marks as the primary key. The
 * id constructor also sets isReferenceToId, and onSerialize and onDeserialize are empty hooks for
 * subclasses to override.
 */
package com.pelbetra.base.models;

import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

public abstract class Model {
    @PrimaryKey @NonNull public String id;
    private transient boolean isReferenceToId;
    public void onDeserialize() {

    }

    public void onSerialize() {

    }

    @NonNull public String getId() {
        return id;
    }
    public Model() {
    }

    public Model(@NonNull String id) {
        this.id = id;
        isReferenceToId = true;
    }

    public void setReferenceToId(boolean isReferenceToId) {
        this.isReferenceToId = isReferenceToId;
    }

    public boolean isReferenceToId() {
        return isReferenceToId;
    }
}
