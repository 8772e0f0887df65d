/*
 * Edits one text custom field in a sheet. onCreateSheet fills the input from the intent, hands the
 * field definition to the base sheet, and then validates on every text change. onValidChanged
 * enables done only when editing is allowed and the text passes. Done returns the text with
 * RESULT_OK under TextCustomFieldView.EXTRA_TEXT.
 */
package com.pelbetra.base.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.views.TextCustomFieldView;

/**
 * Sheet for editing a text custom field. The text is checked against the field's validators as it
 * changes, and done hands it back to the field view while it is valid.
 */
public class TextCustomFieldSheetActivity extends CustomFieldSheetActivity {

    public static final String EXTRA_TEXT         = "TextCustomFieldSheetActivity.text";
    public static final String EXTRA_CUSTOM_FIELD = "TextCustomFieldSheetActivity.custom_field";
    public static final String EXTRA_ENABLED      = "TextCustomFieldSheetActivity.enabled";

    private EditText inputEditText;
    private TextView doneTextView;
    /**
     * Read once from the intent, and it gates both the input and the done button.
     */
    private boolean enabled;

    @Override
    public void onCreateSheet(Bundle savedInstanceState) {
        super.onCreateSheet(savedInstanceState);
        setSheetView(R.layout.activity_text_custom_field_sheet);
        bindViews();
        inputEditText = (EditText) findViewById(R.id.activity_text_custom_field_sheet_input);
        doneTextView = (TextView) findViewById(R.id.activity_text_custom_field_sheet_done);

        Intent intent = getIntent();
        // A missing EXTRA_ENABLED reads as true, so the field is editable by default.
        enabled = intent.getBooleanExtra(EXTRA_ENABLED, true);
        inputEditText.setText(intent.getStringExtra(EXTRA_TEXT));
        inputEditText.setEnabled(enabled);
        setCustomField((CustomField) intent.getSerializableExtra(EXTRA_CUSTOM_FIELD));

        // The watcher is added after setText, so filling in the initial text does not call
        // validate through it; only later edits do.
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                validate(getValue());
            }
        });
        doneTextView.setOnClickListener(view -> {
            // getValue always returns a String here, so the cast holds.
            setResult(Activity.RESULT_OK, new Intent().putExtra(TextCustomFieldView.EXTRA_TEXT, (String) getValue()));
            finish();
        });
    }

    @Override
    public Object getValue() {
        return inputEditText.getText().toString();
    }

    @Override
    public void onValidChanged(boolean valid) {
        // Even a valid text leaves done disabled when the sheet was opened with editing turned
        // off.
        doneTextView.setEnabled(enabled && valid);
    }
}
