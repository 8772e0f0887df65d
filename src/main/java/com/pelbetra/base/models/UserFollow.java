/*
 * Adds the two users on either side of a follow; the inherited blocked flag marks a block.
 */
package com.pelbetra.base.models;

/**
 * A follow between two users: the follower and the user followed.
 */
public class UserFollow extends Follow {
    private User follower;
    private User followable;

    public User getFollower() {
        return follower;
    }

    public User getFollowable() {
        return followable;
    }
}
