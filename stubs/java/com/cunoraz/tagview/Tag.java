/* Stand-in for the TagView widget (com.cunoraz.tagview, not served): a plain view that lays the tags out as rounded labels in wrapping rows. */
package com.cunoraz.tagview;

import android.graphics.Color;

/**
 * One label of a TagView.
 */
public class Tag {

    public int id;
    public String text;
    public int tagTextColor = Color.WHITE;
    public int layoutColor = Color.GRAY;
    public int layoutColorPress = Color.DKGRAY;
    public float radius;

    public Tag(String text) {
        this.text = text;
    }
}
