/*
 * getDisplayTag builds the shown text by prefixing "#", so tag "news" gives "#news".
 */
package com.pelbetra.base.models;

/**
 * A hashtag; tag is stored without the leading "#".
 */
public class Hashtag extends Model {
    public String tag;
    public String tagDescription;

    public String getDisplayTag() {
        return "#" + tag;
    }
}
