/* Stand-in for the HintCase tip overlay (com.joanfuentes.hintcase, not served): shows the hint over the screen, without a cutout, until it is tapped. */
package com.joanfuentes.hintcase;

/**
 * The outline of a target's cutout.
 */
public abstract class Shape {
}
