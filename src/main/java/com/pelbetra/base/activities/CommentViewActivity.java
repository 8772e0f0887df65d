/*
 * Opens one comment thread by passing the intent's comment id and parent flag to
 * CommentViewFragment. The fragment is inserted only on a fresh start, because after recreation
 * the fragment manager restores it. An unauthorized start adds nothing.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelbetra.base.fragments.CommentViewFragment;

/**
 * Shows one comment with its replies; the extras are the ones IntentFactory.comments writes.
 * The keyboard extra is written there too, but the comment screen opens without it.
 */
public class CommentViewActivity extends LanteniaActivity {

    public static final String EXTRA_COMMENT_ID = "CommentViewActivity.extra_comment_id";
    public static final String EXTRA_SPV_PARENT = "CommentViewActivity.extra_spv_parent";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAuthorized()) {
            return;
        }

        if (savedInstanceState == null) {
            // If EXTRA_SPV_PARENT is missing, it is read as false.
            insertFragment(CommentViewFragment.newInstance(
                    getIntent().getStringExtra(EXTRA_COMMENT_ID),
                    getIntent().getBooleanExtra(EXTRA_SPV_PARENT, false)));
        }
    }
}
