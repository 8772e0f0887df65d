/*
 * Holds a list of Gif results, read whole or by position, and extends it by appending further
 * lists.
 */
package com.dramelia.giphy;

import java.util.ArrayList;

class GIPHY {
    private ArrayList<Gif> data;

    ArrayList<Gif> getData() {
        return data;
    }

    Gif getData(int position) {
        return data.get(position);
    }

    /**
     * The data list must already be non-null, since the new items are added to it in place.
     */
    void appendData(ArrayList<Gif> data) {
        this.data.addAll(data);
    }
}
