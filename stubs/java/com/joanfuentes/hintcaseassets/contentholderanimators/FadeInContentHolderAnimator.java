/* Stand-in for the HintCase tip overlay (com.joanfuentes.hintcase, not served): shows the hint over the screen, without a cutout, until it is tapped. */
package com.joanfuentes.hintcaseassets.contentholderanimators;

import android.view.View;

import com.joanfuentes.hintcase.ContentHolderAnimator;

/**
 * Fades the hint in.
 */
public class FadeInContentHolderAnimator extends ContentHolderAnimator {

    @Override
    public void animate(View view, Runnable onEnd) {
        view.setAlpha(0f);
        view.animate().alpha(1f).withEndAction(onEnd).start();
    }
}
