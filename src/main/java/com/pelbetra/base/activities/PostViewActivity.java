/*
 * Hosts one PostViewFragment after the authorization check, giving it the post id and the keyboard
 * and follow flags from the intent, on a first start only.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelbetra.base.fragments.PostViewFragment;

/**
 * Shows one post with its comments; the extras are the ones IntentFactory.posts writes.
 */
public class PostViewActivity extends LanteniaActivity {

    public static final String EXTRA_POST_ID = "PostViewActivity.extra_post_id";
    public static final String EXTRA_SHOW_KEYBOARD = "PostViewActivity.extra_show_keyboard";
    public static final String EXTRA_SHOW_FOLLOW = "PostViewActivity.extra_show_follow";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAuthorized()) {
            return;
        }

        // A recreated activity keeps the fragment the manager restored.
        if (savedInstanceState == null) {
            // A missing post id gives null, and missing flags default to false, so an intent
            // holding only the id opens with neither the keyboard nor the follow option.
            insertFragment(PostViewFragment.newInstance(
                    getIntent().getStringExtra(EXTRA_POST_ID),
                    getIntent().getBooleanExtra(EXTRA_SHOW_KEYBOARD, false),
                    getIntent().getBooleanExtra(EXTRA_SHOW_FOLLOW, false)));
        }
    }
}
