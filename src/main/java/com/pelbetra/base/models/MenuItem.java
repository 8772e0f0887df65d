/*
 * Plain holder with public mutable fields; external is false when the incoming data leaves it
 * unset.
 */
package com.pelbetra.base.models;

/**
 * A custom link of the community's side menu; its label is the community translation of
 * translationKey, and external links open outside the app.
 */
public class MenuItem {
    public String translationKey;
    public String url;
    public boolean external;
}
