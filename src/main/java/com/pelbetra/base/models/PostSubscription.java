package com.pelbetra.base.models;

/**
 * The current user's subscription to a post's notifications.
 */
public class PostSubscription extends Model {
}
