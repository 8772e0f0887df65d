/*
 * onCreate fills the field from the intent and wires the done button. done is the only path that
 * sets a result, so backing out leaves the caller with RESULT_CANCELED and no text.
 */
package com.pelbetra.base.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.pelbetra.base.R;
import com.pelbetra.base.views.UserBioFieldView;

/**
 * Full screen editor of a biography: it opens with the text sent under
 * "UserBioExpandedActivity.text" and hands the edited text back under UserBioFieldView.EXTRA_TEXT.
 */
public class UserBioExpandedActivity extends LanteniaActivity {

    public static final String EXTRA_TEXT = "UserBioExpandedActivity.text";

    protected EditText input;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bio_expanded);
        input = findViewById(R.id.activity_user_bio_expanded_input);
        // A missing extra passes null, which TextView shows as empty text.
        input.setText(getIntent().getStringExtra(EXTRA_TEXT));
        findViewById(R.id.activity_user_bio_expanded_done).setOnClickListener(v -> done());
    }

    public void done() {
        Intent result = new Intent();
        // The text is sent even when it is unchanged or empty.
        result.putExtra(UserBioFieldView.EXTRA_TEXT, input.getText().toString());
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
