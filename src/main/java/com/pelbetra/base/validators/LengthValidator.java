/*
 * Enforces minimum and maximum lengths, counting characters for string and text fields and
 * elements for array fields; all other field types pass. The bounds come from optional numeric
 * config entries. Each helper picks one rule (exact, range, minimum only or maximum only) and
 * records a single result with a matching message.
 */
package com.pelbetra.base.validators;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;

import java.util.Map;

public class LengthValidator extends Validator {
    /**
     * Null when the config has no numeric "maximum"; a fractional value is cut by intValue, so 3.7
     * becomes 3.
     */
    private Integer maximum;
    private Integer minimum;

    public LengthValidator(Context context, CustomField.FieldType fieldType, Map<String, Object> config) {
        super(context, fieldType, config);
        if (config.get("maximum") instanceof Number) maximum = ((Number) config.get("maximum")).intValue();
        if (config.get("minimum") instanceof Number) minimum = ((Number) config.get("minimum")).intValue();
    }

    @Nullable
    public Integer getMaximum() {
        return maximum;
    }

    @Nullable
    public Integer getMinimum() {
        return minimum;
    }

    @Override
    public boolean validate(Object input) {
        super.validate(input);
        boolean valid;

        switch (fieldType) {
            case STRING:
            case TEXT:
                // Null input is measured as an empty string, so any positive minimum fails.
                String strInput = input != null ? input.toString() : "";
                valid = validateString(strInput);
                break;
            case ARRAY:
                // Any input that is not a String array is treated as having no elements.
                String[] arrInput = (input instanceof String[]) ? (String[]) input : new String[0];
                valid = validateArray(arrInput);
                break;
            default:
                valid = true;
                break;
        }

        return valid;
    }

    private boolean validateString(@NonNull String input) {
        int length = input.length();

        // The branches are tried in order. Equal bounds such as minimum 5 and maximum 5 require
        // exactly 5 characters, while minimum 3 and maximum 10 reach the range check and accept
        // "hello" with length 5. A bound of zero or less is ignored, and with no usable bound the
        // method returns true without recording a result.
        if (maximum != null && maximum.equals(minimum) && maximum != 0) {
            // Exact length
            boolean valid = length == maximum;
            // The bound is passed both as the plural quantity and as the format argument.
            addResult(getPluralString(R.plurals.validations_length_string_exact, maximum, maximum), valid);
            return valid;
        } else if (maximum != null && minimum != null && minimum > 0 && maximum > 0) {
            // Max and min
            boolean valid = length >= minimum && length <= maximum;
            addResult(getString(R.string.validations_length_string_min_and_max, minimum, maximum), valid);
            return valid;
        } else if (minimum != null && minimum > 0) {
            // Min
            boolean valid = length >= minimum;
            addResult(getPluralString(R.plurals.validations_length_string_min, minimum, minimum), valid);
            return valid;
        } else if (maximum != null && maximum > 0) {
            // Max
            boolean valid = length <= maximum;
            addResult(getPluralString(R.plurals.validations_length_string_max, maximum, maximum), valid);
            return valid;
        }

        return true;
    }

    private boolean validateArray(@NonNull String[] input) {
        int length = input.length;

        // Uses the same rule order as validateString; with minimum 0 and maximum 4 only the
        // maximum check runs, so 5 elements fail.
        if (maximum != null && maximum.equals(minimum) && maximum > 0) {
            // Exact length
            boolean valid = length == maximum;
            addResult(getPluralString(R.plurals.validations_length_array_exact, maximum, maximum), valid);
            return valid;
        } else if (maximum != null && minimum != null && minimum > 0 && maximum > 0) {
            // Max and min
            boolean valid = length >= minimum && length <= maximum;
            addResult(getString(R.string.validations_length_array_min_and_max, minimum, maximum), valid);
            return valid;
        } else if (minimum != null && minimum > 0) {
            // Min
            boolean valid = length >= minimum;
            addResult(getPluralString(R.plurals.validations_length_array_min, minimum, minimum), valid);
            return valid;
        } else if (maximum != null && maximum > 0) {
            // Max
            boolean valid = length <= maximum;
            addResult(getPluralString(R.plurals.validations_length_array_max, maximum, maximum), valid);
            return valid;
        }

        return true;
    }
}
