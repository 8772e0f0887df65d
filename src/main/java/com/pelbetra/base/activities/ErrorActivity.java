/*
 * Shows the title and detail of an error from the intent extras. It turns off the login check and
 * returns no modals, so it opens even when nobody is signed in and nothing is drawn over it.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.modals.Modal;

import java.util.Collections;
import java.util.List;

/**
 * Shows the title and detail of an error that stopped a screen; it needs no signed-in user.
 */
public class ErrorActivity extends LanteniaActivity {

    public static final String EXTRA_TITLE = "ErrorActivity.extra_title";
    public static final String EXTRA_DETAIL = "ErrorActivity.extra_detail";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);

        ((TextView) findViewById(R.id.activity_error_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.activity_error_detail)).setText(getIntent().getStringExtra(EXTRA_DETAIL));
    }

    @Override
    public List<Modal> getModals() {
        // An empty list means no modal is shown over the error.
        return Collections.emptyList();
    }

    @Override
    public boolean shouldAssertLogin() {
        // Returning false lets the screen open without a signed-in user.
        return false;
    }
}
