/*
 * Places a GroupJoinFragment, built for the group id taken from the launch intent, into a generic
 * fragment layout. Through ActivityTransitioner it also supplies a slide-up enter animation and a
 * slide-down exit animation.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.GroupJoinFragment;

public class GroupJoinActivity extends LanteniaActivity implements ActivityTransitioner {

    private static final String TAG = GroupJoinActivity.class.getSimpleName();

    /* Intent Extras */

    public static final String EXTRA_GROUP_ID     = "GroupJoinActivity.extra_group_id";
    public static final String EXTRA_APPLICATION_REQUIRED = "GroupJoinActivity.extra_application_required";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // A missing extra gives a null id, which is passed to the fragment unchanged.
        String groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        insertFragment(GroupJoinFragment.newInstance(groupId));
    }

    @Override
    @Nullable
    public CustomTransition onTransitionIn() {
        // On entry, this screen slides up while the screen beneath it fades out.
        return new CustomTransition(R.anim.activity_slide_up, android.R.anim.fade_out);
    }

    @Override
    @Nullable
    public CustomTransition onTransitionOut() {
        // On exit, the screen beneath fades in while this one slides down.
        return new CustomTransition(android.R.anim.fade_in, R.anim.activity_slide_down);
    }
}
