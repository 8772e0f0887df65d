/*
 * Declares only body and updatedAt, each with a getter; the id that users accept by belongs to the
 * Model superclass.
 */
package com.pelbetra.base.models;

import org.joda.time.DateTime;

/**
 * The community's current terms of service; users accept them by id, with the time it last changed.
 */
public class TermsOfService extends Model {
    private String body;
    private DateTime updatedAt;

    public String getBody() {
        return body;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }
}
