/*
 * Takes the host's onActivityResult calls: a matching request code with RESULT_OK and data yields
 * the URL stored under GiphyActivity.EXTRA_GIF_URL. That URL goes to whichever listener is set
 * when the result arrives.
 */
package com.dramelia.giphy;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands the GIF picked in GiphyActivity to its listener.
 */
public class GiphyLibrary {

    /**
     * The request code GiphyActivity is started with.
     */
    static final int REQUEST_CODE = 1001;

    public interface Listener {
        void onGiphySelected(String gifUrl);
    }

    public Listener listener;

    /**
     * Results for other request codes, cancelled picks and a missing listener are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || listener == null) {
            return;
        }
        String gifUrl = data.getStringExtra(GiphyActivity.EXTRA_GIF_URL);
        // A result that lacks the extra calls nothing.
        if (gifUrl != null) {
            listener.onGiphySelected(gifUrl);
        }
    }
}
