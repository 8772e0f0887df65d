/*
 * Reads one permission flag from a custom field's config, after the base Validator has been set up
 * with the same arguments.
 */
package com.pelbetra.base.validators;

import android.content.Context;

import com.pelbetra.base.models.CustomField;

import java.util.Map;

/**
 * Says whether a field may be edited once it holds a value, from the Boolean "allow" in its
 * config, true when absent. It rejects no input and records no result.
 */
public class EditValidator extends Validator {
    private boolean allow = true;

    public EditValidator(Context context, CustomField.FieldType fieldType, Map<String, Object> config) {
        super(context, fieldType, config);
        // Only a real Boolean counts: a missing key, or a string such as "false", leaves allow
        // true.
        if (config.get("allow") instanceof Boolean) allow = (Boolean) config.get("allow");
    }

    public boolean getAllow() {
        return allow;
    }
}
