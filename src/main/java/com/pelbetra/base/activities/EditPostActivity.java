/*
 * Hosts EditPostFragment inside the shared fragment layout, for the post id from the intent. As an
 * ActivityTransitioner it gives a slide-up transition on entry and a slide-down one on exit.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.EditPostFragment;
import com.pelbetra.base.utils.ActivityTransitions;

/**
 * Hosts EditPostFragment for the post id from the intent, sliding up in and down out.
 */
public class EditPostActivity extends LanteniaActivity implements ActivityTransitioner {

    /* Intent Extras */

    public static final String EXTRA_POST_ID = "extra_post_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // The fragment is added once; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            insertFragment(EditPostFragment.newInstance(getIntent().getStringExtra(EXTRA_POST_ID)));
        }
    }

    @Nullable
    @Override
    public CustomTransition onTransitionIn() {
        // Entry and exit are paired, so the screen leaves in the direction it came from.
        return ActivityTransitions.slideUpEnter();
    }

    @Nullable
    @Override
    public CustomTransition onTransitionOut() {
        return ActivityTransitions.slideDownExit();
    }
}
