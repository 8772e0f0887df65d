/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; the served 2.14 has other members): a player is a renderer, so this one keeps the playback state and renders nothing. */
package com.google.android.exoplayer2;

import android.content.Context;

/**
 * Makes the player's renderers.
 */
public class DefaultRenderersFactory {

    private final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
