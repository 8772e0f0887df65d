/*
 * Hosts the likes list of one post by inserting a LikesFragment built from the intent's post id,
 * only on a first start and only after the authorization check.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelbetra.base.fragments.LikesFragment;

/**
 * Lists who liked the post whose id IntentFactory.likes puts in the intent.
 */
public class LikesActivity extends LanteniaActivity {

    public static final String EXTRA_POST_ID = "LikesActivitypost_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAuthorized()) {
            return;
        }

        // Skipped on recreation, when the fragment manager brings back the fragment added before.
        if (savedInstanceState == null) {
            // A missing extra gives newInstance a null post id.
            insertFragment(LikesFragment.newInstance(getIntent().getStringExtra(EXTRA_POST_ID)));
        }
    }
}
