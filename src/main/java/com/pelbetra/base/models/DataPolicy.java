/*
 * Exposes body and updatedAt through getters only; nothing in this class assigns them, so both
 * stay null until filled from outside.
 */
package com.pelbetra.base.models;

import org.joda.time.DateTime;

/**
 * The community's data policy text, with the time it last changed.
 */
public class DataPolicy extends Model {
    private String body;
    private DateTime updatedAt;

    public String getBody() {
        return body;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }
}
