/*
 * Lets the fragments of a paged flow change the page and hand values to one another through their
 * host.
 */
package com.pelbetra.base.activities;

import android.support.annotation.Nullable;

/**
 * Host of a paged flow: its fragments move it between pages and share values under string keys.
 */
public interface FlowParent {

    void setPage(int page);

    void setData(String key, Object value);

    @Nullable
    <T> T getData(String key);
}
