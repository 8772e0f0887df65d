package com.pelbetra.base.adapters;

/**
 * Marks the app's list adapters that hold items of type T.
 */
public interface LanteniaAdapter<T> {
}
