/*
 * Carries only the user who liked, in a public mutable field.
 */
package com.pelbetra.base.models;

/**
 * A like on a post by a user.
 */
public class Like extends Model {
    public User user;
}
