/* Stand-in for the HintCase tip overlay (com.joanfuentes.hintcase, not served): shows the hint over the screen, without a cutout, until it is tapped. */
package com.joanfuentes.hintcaseassets.shapes;

import com.joanfuentes.hintcase.Shape;

/**
 * A circular cutout.
 */
public class CircularShape extends Shape {
}
