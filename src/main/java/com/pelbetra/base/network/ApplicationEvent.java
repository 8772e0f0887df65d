/*
 * Pairs an event key with an optional payload of any type; the one-argument constructor leaves the
 * payload null.
 */
package com.pelbetra.base.network;

public class ApplicationEvent<T> {

    public enum Key {
        UNAUTHORIZED,
        CHANGED_USER,
        CHANGED_PUSH_TOKENS,
        NAVIGATION_RESET_MAIN,
        NAVIGATION_RESET_WELCOME
    }

    private Key key;
    private T val;

    public ApplicationEvent(Key key) {
        this(key, null);
    }

    public ApplicationEvent(Key key, T val) {
        this.key = key;
        this.val = val;
    }

    public Key getKey() {
        return key;
    }

    public T getVal() {
        return val;
    }
}
