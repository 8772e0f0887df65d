/* Stand-in for the support dynamic-animation library (android.support.animation, not served): a spring run by a ValueAnimator. */
package android.support.animation;

import android.view.View;

/**
 * An animation that moves a view property.
 */
public abstract class DynamicAnimation {

    /**
     * Only translation X here; the library defines many more view properties.
     */
    public static final ViewProperty TRANSLATION_X = new ViewProperty() {
        @Override
        public float getValue(View view) {
            return view.getTranslationX();
        }

        @Override
        public void setValue(View view, float value) {
            view.setTranslationX(value);
        }
    };

    public abstract void start();

    /**
     * A float property of a view.
     */
    public abstract static class ViewProperty {

        public abstract float getValue(View view);

        public abstract void setValue(View view, float value);
    }
}
