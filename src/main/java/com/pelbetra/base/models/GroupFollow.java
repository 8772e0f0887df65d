package com.pelbetra.base.models;

/**
 * The current user's follow of a group, which adds the group to the home feed.
 */
public class GroupFollow extends Follow {
}
