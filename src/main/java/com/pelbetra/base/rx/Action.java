/*
 * Pairs a value with the collection operation it belongs to, so one stream can carry creates,
 * updates and destroys. With a null key, all three checks return false.
 */
package com.pelbetra.base.rx;

/**
 * Used to separate collection actions ie.. CREATE, UPDATE, DESTROY.
 */
public class Action<T> {
    private Key key;
    private T val;

    public Action(Key key, T val) {
        this.key = key;
        this.val = val;
    }

    public Key getKey() {
        return key;
    }

    public T getVal() {
        return val;
    }

    public boolean isCreate() {
        return Key.CREATE == key;
    }

    public boolean isUpdate() {
        return Key.UPDATE == key;
    }

    public boolean isDestroy() {
        return Key.DESTROY == key;
    }

    public enum Key {
        CREATE, UPDATE, DESTROY;
    }
}
