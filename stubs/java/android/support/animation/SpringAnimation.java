/* Stand-in for the support dynamic-animation library (android.support.animation, not served): a spring run by a ValueAnimator. */
package android.support.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Moves a view property to its final position as a spring released from rest would, and stops
 * once the swing has died down to a hundredth of the distance.
 */
public class SpringAnimation extends DynamicAnimation {

    private final View view;
    private final ViewProperty property;
    private final float finalPosition;
    private final SpringForce spring = new SpringForce();

    public SpringAnimation(View view, ViewProperty property, float finalPosition) {
        this.view = view;
        this.property = property;
        this.finalPosition = finalPosition;
    }

    public SpringForce getSpring() {
        return spring;
    }

    @Override
    public void start() {
        final float start = property.getValue(view);
        final double omega = Math.sqrt(spring.stiffness);
        final double zeta = spring.dampingRatio;
        // Runs for a fixed time set up front, when the decay envelope reaches a hundredth
        // (stiffness 200, damping 0.75: about 0.43 s); the library instead steps the spring every
        // frame until it settles.
        final double seconds = Math.log(100) / (Math.min(zeta, 1) * omega);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((long) (seconds * 1000));
        animator.addUpdateListener(animation -> {
            double t = animation.getAnimatedFraction() * seconds;
            double left;
            if (animation.getAnimatedFraction() >= 1f) {
                left = 0;
            } else if (zeta < 1) {
                double omegaD = omega * Math.sqrt(1 - zeta * zeta);
                left = Math.exp(-zeta * omega * t) * (Math.cos(omegaD * t) + zeta * omega / omegaD * Math.sin(omegaD * t));
            } else {
                left = (1 + omega * t) * Math.exp(-omega * t);
            }
            property.setValue(view, (float) (finalPosition + (start - finalPosition) * left));
        });
        animator.start();
    }
}
