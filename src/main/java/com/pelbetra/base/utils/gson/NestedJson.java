/*
 * Its one method, flatten, copies the nested values onto the given model.
 */
package com.pelbetra.base.utils.gson;

/**
 * A nested JSON object that a model reads into a transient field and copies onto itself after
 * parsing.
 */
public interface NestedJson<T> {
    void flatten(T model);
}
