/* Stand-in for the HintCase tip overlay (com.joanfuentes.hintcase, not served): shows the hint over the screen, without a cutout, until it is tapped. */
package com.joanfuentes.hintcase;

/**
 * Reveals or hides a cutout; the stand-in draws no cutout.
 */
public abstract class ShapeAnimator {
}
