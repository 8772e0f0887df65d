/* Stand-in for the HintCase tip overlay (com.joanfuentes.hintcase, not served): shows the hint over the screen, without a cutout, until it is tapped. */
package com.joanfuentes.hintcaseassets.contentholderanimators;

import android.view.View;

import com.joanfuentes.hintcase.ContentHolderAnimator;

/**
 * Fades the hint out.
 */
public class FadeOutContentHolderAnimator extends ContentHolderAnimator {

    @Override
    public void animate(View view, Runnable onEnd) {
        view.animate().alpha(0f).withEndAction(onEnd).start();
    }
}
