/*
 * Base for nested follow payloads that hold an id and a blocked flag; subclasses implement
 * flatten.
 */
package com.pelbetra.base.utils.gson;

/**
 * The nested "follow" object of a user or group payload: the follow's id and whether it is a
 * block.
 */
public abstract class FollowStruct<T> implements NestedJson<T> {
    protected String id;
    protected boolean blocked;
}
