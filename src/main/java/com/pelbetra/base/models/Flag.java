/*
 * Holds only the reported post's id, in a public mutable field.
 */
package com.pelbetra.base.models;

/**
 * A report that the current user made on a post.
 */
public class Flag extends Model {
    public String postId;
}
