/*
 * Base for sheet screens that edit one custom field: it builds validators from the field's type
 * and validation rules, runs them against the value the subclass reports, and shows the combined
 * results under a title marked as required or not. onCreateSheet must run before setCustomField,
 * because it creates the validator list and the two colour spans. bindViews must also run first,
 * since setCustomField and validate write straight into the bound text views. Subclasses supply
 * getValue and react to onValidChanged, which fires after every validation pass.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.validators.Validator;

import java.util.LinkedList;
import java.util.List;

abstract public class CustomFieldSheetActivity extends HoneySheet {
    protected TextView titleTextView;
    protected TextView validationsTextView;
    protected TextView descriptionTextView;
    protected List<Validator> validators;

    /**
     * Created once in onCreateSheet and reused on every validate call, so the colours are read
     * from resources only once.
     */
    private ForegroundColorSpan redSpan;
    private ForegroundColorSpan graySpan;

    @Override
    public void onCreateSheet(Bundle savedInstanceState) {
        validators = new LinkedList<>();

        redSpan = new ForegroundColorSpan(getResources().getColor(R.color.custom_field_validation_error));
        graySpan = new ForegroundColorSpan(getResources().getColor(R.color.custom_field_validation));
    }

    public void setCustomField(@NonNull CustomField field) {
        // A null type throws before any state changes, so the previous validators and texts stay
        // as they were.
        if (field.getFieldTypeEnum() == null) {
            throw new IllegalArgumentException("Invalid custom field type");
        }

        // Clearing first makes a repeat call replace the validators rather than pile the new ones
        // on top of the old.
        this.validators.clear();
        this.validators.addAll(Validator.validators(this, field.getFieldTypeEnum(), field.getValidations()));
        // Runs the fresh validators on the current value at once, so the validation text and
        // onValidChanged reflect the new field before any user edit.
        this.validate(getValue());

        this.titleTextView.setText(CustomFieldUtils.generateTitleText(field, CustomFieldUtils.isRequired(this.validators)));
        this.descriptionTextView.setText(field.getDescription());
        // An empty description uses GONE, so the view takes no layout space.
        this.descriptionTextView.setVisibility(field.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
    }

    protected void bindViews() {
        this.titleTextView = (TextView)findViewById(R.id.activity_custom_field_title);
        this.validationsTextView = (TextView)findViewById(R.id.activity_custom_field_validations);
        this.descriptionTextView = (TextView)findViewById(R.id.activity_custom_field_description);
    }

    /**
     * Update validation results, notifying view afterwards.
     *
     * @param value object to be validated.
     */
    protected void validate(Object value) {
        // Starts true, so with no validators the value counts as valid and onValidChanged(true) is
        // sent.
        boolean valid = true;
        List<Validator.Result> results = new LinkedList<>();
        // The loop never stops early, so the text lists the results of every validator, including
        // those that passed, while any single failure makes the whole value invalid.
        for (Validator validator : this.validators) {
            boolean result = validator.validate(value);
            results.addAll(validator.getImmutableResults());
            if (!result) {
                valid = false;
            }
        }

        this.validationsTextView.setText(CustomFieldUtils.generateValidationsText(results, true, graySpan, redSpan));
        this.onValidChanged(valid);
    }

    abstract public Object getValue();
    abstract public void onValidChanged(boolean valid);
}
