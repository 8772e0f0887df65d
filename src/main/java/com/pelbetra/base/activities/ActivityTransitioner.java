/*
 * An activity implements this to supply one custom animation pair for when it starts and one for
 * when it finishes, each as a CustomTransition holding two animation resource ids.
 */
package com.pelbetra.base.activities;

import android.support.annotation.AnimRes;
import android.support.annotation.Nullable;

/**
 * An activity that animates its own entry and exit; LanteniaActivity plays the pair returned here
 * when the activity starts and when it finishes. A null transition keeps the system animation.
 */
public interface ActivityTransitioner {

    @Nullable
    CustomTransition onTransitionIn();

    @Nullable
    CustomTransition onTransitionOut();

    /**
     * The enter and exit animations handed to overridePendingTransition.
     */
    class CustomTransition {

        /**
         * As with overridePendingTransition, enterAnim plays on the incoming activity and exitAnim
         * on the outgoing one.
         */
        @AnimRes public final int enterAnim;
        @AnimRes public final int exitAnim;

        public CustomTransition(@AnimRes int enterAnim, @AnimRes int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
        }
    }
}
