/*
 * A sheet that shows one checkbox for each option parsed from the custom field. Boxes start
 * checked when their option is among the passed selections and are disabled when the field is not
 * editable. Each click updates the selection list and runs validation. The sheet's validity
 * decides whether Done is enabled, and Done returns the selections as an ArrayList extra under
 * ArrayCustomFieldView's key.
 */
package com.pelbetra.base.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.views.ArrayCustomFieldView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet for picking the values of an array custom field from its options, one or several as the
 * field allows. Done hands the selections back to the field view while they are valid.
 */
public class ArrayCustomFieldSheetActivity extends CustomFieldSheetActivity {

    /**
     * The caller passes the current values under this key; the result comes back under
     * ArrayCustomFieldView.EXTRA_SELECTIONS, a separate constant.
     */
    public static final String EXTRA_SELECTIONS   = "ArrayCustomFieldSheetActivity.selections";
    public static final String EXTRA_CUSTOM_FIELD = "ArrayCustomFieldSheetActivity.custom_field";
    public static final String EXTRA_ENABLED      = "ArrayCustomFieldSheetActivity.enabled";

    private final ArrayList<String> selections = new ArrayList<>();
    private final List<CheckBox> checkBoxes = new ArrayList<>();
    private TextView doneTextView;
    private boolean enabled;

    @Override
    public void onCreateSheet(Bundle savedInstanceState) {
        super.onCreateSheet(savedInstanceState);
        setSheetView(R.layout.activity_array_custom_field_sheet);
        bindViews();
        // doneTextView is looked up before setCustomField, because onValidChanged relies on it.
        doneTextView = (TextView) findViewById(R.id.activity_array_custom_field_sheet_done);
        LinearLayout optionsLayout = (LinearLayout) findViewById(R.id.activity_array_custom_field_sheet_options);

        Intent intent = getIntent();
        CustomField field = (CustomField) intent.getSerializableExtra(EXTRA_CUSTOM_FIELD);
        // A missing extra counts as enabled.
        enabled = intent.getBooleanExtra(EXTRA_ENABLED, true);
        if (intent.getStringArrayListExtra(EXTRA_SELECTIONS) != null) {
            selections.addAll(intent.getStringArrayListExtra(EXTRA_SELECTIONS));
        }

        for (String option : CustomFieldUtils.parseArrayField(field.getFieldOptions())) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(option);
            // Matching is by exact text, so a passed value that is not among the options stays in
            // selections without a checkbox.
            checkBox.setChecked(selections.contains(option));
            checkBox.setEnabled(enabled);
            checkBox.setOnClickListener(view -> onOptionClicked(field, checkBox, option));
            checkBoxes.add(checkBox);
            optionsLayout.addView(checkBox);
        }
        setCustomField(field);

        doneTextView.setOnClickListener(view -> {
            setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(ArrayCustomFieldView.EXTRA_SELECTIONS, selections));
            finish();
        });
    }

    private void onOptionClicked(CustomField field, CheckBox checkBox, String option) {
        // By the time the click listener runs, the checkbox has already toggled, so isChecked is
        // its new state.
        if (checkBox.isChecked()) {
            // A single-select field keeps only the latest choice.
            if (field.getIsSingleSelect()) {
                selections.clear();
                for (CheckBox other : checkBoxes) {
                    // Example: with options A, B and C and A chosen, a tap on B leaves selections
                    // as [B], with only B checked.
                    other.setChecked(other == checkBox);
                }
            }
            selections.add(option);
        } else {
            // remove takes out the first matching entry in the list.
            selections.remove(option);
        }
        // Runs after every click, so Done follows the current selections.
        validate(getValue());
    }

    @Override
    public Object getValue() {
        // Returns a new array on every call, so changing it does not affect selections.
        return selections.toArray(new String[0]);
    }

    @Override
    public void onValidChanged(boolean valid) {
        // Done stays disabled on a read-only sheet, even when the values are valid.
        doneTextView.setEnabled(enabled && valid);
    }
}
