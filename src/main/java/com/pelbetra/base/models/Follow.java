/*
 * blocked is protected so subclasses can read it, and it is false unless set.
 */
package com.pelbetra.base.models;

/**
 * A follow of a user or a group; a blocked follow is a block.
 */
public class Follow extends Model {
    protected boolean blocked;

    public boolean isBlocked() {
        return blocked;
    }
}
