/* Stand-in for the support dynamic-animation library (android.support.animation, not served): a spring run by a ValueAnimator. */
package android.support.animation;

/**
 * The stiffness and damping of a spring with unit mass.
 */
public class SpringForce {

    public static final float DAMPING_RATIO_LOW_BOUNCY = 0.75f;
    public static final float STIFFNESS_LOW = 200f;

    float dampingRatio = 0.5f;
    float stiffness = 1500f;

    public SpringForce setDampingRatio(float dampingRatio) {
        this.dampingRatio = dampingRatio;
        return this;
    }

    /**
     * Unchecked here; the library rejects stiffness at or below zero.
     */
    public SpringForce setStiffness(float stiffness) {
        this.stiffness = stiffness;
        return this;
    }
}
