/*
 * Shows a sheet of sign-in choices and returns the one picked. Every option gets the same setup:
 * its visibility follows the caller's flag, and a click ends the sheet with RESULT_OK and a fixed
 * action string under EXTRA_ACTION, which is "email", "facebook" or "twitter".
 */
package com.pelbetra.base.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.base.R;

/**
 * Sheet that asks which way to sign up or in: email, Facebook or Twitter. The social choices show
 * only when offered; the choice goes back to the caller as the action extra.
 */
public class SignInPickerSheetActivity extends HoneySheet {

    public static final String EXTRA_TITLE    = "SignInPickerSheetActivity.extra_title";
    public static final String EXTRA_FACEBOOK = "SignInPickerSheetActivity.extra_facebook";
    public static final String EXTRA_TWITTER  = "SignInPickerSheetActivity.extra_twitter";
    public static final String EXTRA_ACTION   = "SignInPickerSheetActivity.extra_action";

    @Override
    public void onCreateSheet(Bundle savedInstanceState) {
        setSheetView(R.layout.activity_sign_in_picker_sheet);
        Intent intent = getIntent();

        ((TextView) findViewById(R.id.activity_sign_in_picker_sheet_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        setUpOption(R.id.activity_sign_in_picker_sheet_email, "email", true);
        // A missing flag reads as false, so callers must opt in to each social option, while email
        // is always offered.
        setUpOption(R.id.activity_sign_in_picker_sheet_facebook, "facebook", intent.getBooleanExtra(EXTRA_FACEBOOK, false));
        setUpOption(R.id.activity_sign_in_picker_sheet_twitter, "twitter", intent.getBooleanExtra(EXTRA_TWITTER, false));
    }

    private void setUpOption(int viewId, String action, boolean shown) {
        View option = findViewById(viewId);
        option.setVisibility(shown ? View.VISIBLE : View.GONE);
        // The listener is attached even to hidden options, but a GONE view takes no clicks, so
        // hidden options never report.
        option.setOnClickListener(view -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_ACTION, action));
            finish();
        });
    }
}
