/*
 * Reads the flag once, when the validator is built, and keeps it for getReadonly, so later changes
 * to the config map are not seen.
 */
package com.pelbetra.base.validators;

import android.content.Context;

import com.pelbetra.base.models.CustomField;

import java.util.Map;

/**
 * Says whether a field is shown read-only, from the Boolean "allow" in its config, as the other
 * validators read theirs; false when absent. It rejects no input and records no result.
 */
public class ReadonlyValidator extends Validator {
    private boolean readonly = false;

    public ReadonlyValidator(Context context, CustomField.FieldType fieldType, Map<String, Object> config) {
        super(context, fieldType, config);
        // Only a Boolean counts: a missing key, a null or a string such as "true" leaves the flag
        // false.
        if (config.get("allow") instanceof Boolean) readonly = (Boolean) config.get("allow");
    }

    public boolean getReadonly() {
        return readonly;
    }
}
