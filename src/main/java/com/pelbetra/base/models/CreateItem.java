/*
 * Immutable row with a type and an optional file; the mime is worked out once, from the file, in
 * the constructor.
 */
package com.pelbetra.base.models;

import android.support.annotation.Nullable;

import com.pelbetra.base.utils.FileUtils;

import java.io.File;

/**
 * One row of the create screen: the header preview or a body media item, with its file and the
 * mime type read from the file's extension.
 */
public class CreateItem {

    public enum Type {
        HEADER,
        BODY
    }

    private final Type type;
    @Nullable
    private final File file;
    @Nullable
    private final String mime;

    public CreateItem(Type type) {
        this(type, null);
    }

    public CreateItem(Type type, @Nullable File file) {
        this.type = type;
        this.file = file;
        // The one-argument constructor arrives here with a null file, so getMimeType is called
        // with null as well.
        this.mime = FileUtils.getMimeType(file);
    }

    public Type getType() {
        return type;
    }

    @Nullable
    public File getFile() {
        return file;
    }

    @Nullable
    public String getMime() {
        return mime;
    }
}
