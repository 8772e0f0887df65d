package com.pelbetra.base.validators;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.PluralsRes;
import android.support.annotation.StringRes;

import com.pelbetra.base.models.CustomField;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base for field validators. Each instance keeps the results of its latest validate call only.
 */
abstract public class Validator {
    protected CustomField.FieldType fieldType;
    protected Context context;
    private List<Result> results = new LinkedList<>();

    /**
     * Class model for a validation result.
     */
    static public class Result {
        public Result(String description, boolean valid, boolean render) {
            this.description = description;
            this.valid = valid;
            this.render = render;
        }

        private String description;
        private boolean valid;
        private boolean render;

        public String getDescription() {
            return description;
        }

        public boolean getValid() {
            return valid;
        }

        public boolean getRender() {
            return render;
        }
    }

    /**
     * The config is read by subclasses; the base keeps only the context and field type.
     */
    Validator(Context context, CustomField.FieldType fieldType, Map<String, Object> config) {
        this.context = context;
        this.fieldType = fieldType;
    }

    @NonNull
    static public List<Validator> validators(@NonNull Context context, @NonNull CustomField.FieldType fieldType, @NonNull Map<String, Object> configs) {
        List<Validator> validators = new LinkedList<>();

        for (Map.Entry<String, Object> entry : configs.entrySet()) {
            if (!(entry.getValue() instanceof Map)) continue;
            // Unchecked cast; keys and values of the nested map are not verified here.
            Map<String, Object> config = (Map<String, Object>) entry.getValue();

            switch (entry.getKey()) {
                case "blank":
                    validators.add(new BlankValidator(context, fieldType, config));
                    break;
                case "edit":
                    validators.add(new EditValidator(context, fieldType, config));
                    break;
                case "length":
                    validators.add(new LengthValidator(context, fieldType, config));
                    break;
                case "readonly":
                    validators.add(new ReadonlyValidator(context, fieldType, config));
                    break;
            }
        }

        return validators;
    }

    /**
     * Validates an input and adds the results to the internal list. Subclasses will override
     * this method to do the validations and call the addResult method.
     *
     * @param input Input object to validate.
     * @return valid.
     */
    public boolean validate(Object input) {
        // Subclasses must call this first so results from an earlier input are dropped.
        results.clear();
        return true;
    }

    /**
     * Gets the results as an immutable list.
     *
     * @return Immutable list.
     */
    public List<Result> getImmutableResults() {
        // A read-only view of the live list, so it changes on the next validate call.
        return Collections.unmodifiableList(results);
    }

    /**
     * Adds a validation result to the internal list. Subclasses will call this method.
     *
     * @param description Description of the validation result.
     * @param valid       Result.
     * @param render      Whether the result should be rendered.
     */
    protected void addResult(String description, boolean valid, boolean render) {
        results.add(new Result(description, valid, render));
    }

    /**
     * Results added this way are always marked for rendering.
     */
    protected void addResult(String description, boolean valid) {
        addResult(description, valid, true);
    }

    protected String getString(@StringRes int resource) {
        return context.getString(resource);
    }

    protected String getPluralString(@PluralsRes int resource, int quantity, Object... formatArgs) {
        Resources resources = context.getResources();
        return resources.getQuantityString(resource, quantity, formatArgs);
    }

    protected String getString(@StringRes int resource, Object... formatArgs) {
        return context.getString(resource, formatArgs);
    }
}
