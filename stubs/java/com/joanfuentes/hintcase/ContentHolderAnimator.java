/* Stand-in for the HintCase tip overlay (com.joanfuentes.hintcase, not served): shows the hint over the screen, without a cutout, until it is tapped. */
package com.joanfuentes.hintcase;

import android.view.View;

/**
 * Animates the hint in or out, then runs the given end action if there is one.
 */
public abstract class ContentHolderAnimator {

    public abstract void animate(View view, Runnable onEnd);
}
