/*
 * Plain holder: key, lang and value are all public and mutable.
 */
package com.pelbetra.base.models;

/**
 * A community's own wording for a key in one language.
 */
public class Translation {
    public String key;
    public String lang;
    public String value;
}
