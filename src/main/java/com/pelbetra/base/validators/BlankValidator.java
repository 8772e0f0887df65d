/*
 * Checks that a field value is not blank, but only when the config's "allow" entry is the boolean
 * false; otherwise validate passes and records no result. After the inherited validate clears
 * earlier results, the blank test is chosen by field type, and its outcome is recorded through
 * addResult with a message for that type.
 */
package com.pelbetra.base.validators;

import android.content.Context;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.TextUtils;

import java.util.Map;

public class BlankValidator extends Validator {
    /**
     * Defaults to true, so a missing or non-boolean "allow" entry turns the check off.
     */
    private boolean allow = true;

    public BlankValidator(Context context, CustomField.FieldType fieldType, Map<String, Object> config) {
        super(context, fieldType, config);
        if (config.get("allow") instanceof Boolean) allow = (Boolean) config.get("allow");
    }

    public boolean getAllow() {
        return allow;
    }

    @Override
    public boolean validate(Object input) {
        super.validate(input);
        boolean valid = true;
        String description = "";

        if (!allow) {
            switch (fieldType) {
                case STRING:
                case TEXT:
                    // Whitespace-only text counts as blank; for example "  " trims to nothing and
                    // fails.
                    valid = input != null && !TextUtils.isEmpty(input.toString().trim());
                    description = getString(R.string.validations_blank_string);
                    break;
                case NUMBER:
                    valid = input != null && !TextUtils.isEmpty((input.toString().trim()));
                    description = getString(R.string.validations_blank_number);
                    break;
                case BOOLEAN:
                    // Any non-null value, including false, counts as filled.
                    valid = input != null;
                    description = getString(R.string.validations_blank_boolean);
                    break;
                case ARRAY:
                    valid = input != null && ((String[]) input).length > 0;
                    description = getString(R.string.validations_blank_array);
                    break;
                // Any other field type fails whenever blanks are not allowed.
                default:
                    valid = false;
                    break;
            }
            
            addResult(description, valid);
        }

        return valid;
    }
}
