/*
 * Static helpers for rendering custom form fields: reading flags from a field's validator list,
 * parsing stored values, building title and validation texts, picking a view per field type and
 * showing a dialog when fields changed on reload. The four validator readers each return the
 * setting of the first validator of the wanted kind, or a fixed default when none is present.
 * Stored values arrive as strings and are converted per field type before they reach the views.
 */
package com.pelbetra.base.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.validators.BlankValidator;
import com.pelbetra.base.validators.EditValidator;
import com.pelbetra.base.validators.LengthValidator;
import com.pelbetra.base.validators.ReadonlyValidator;
import com.pelbetra.base.validators.Validator;
import com.pelbetra.base.views.ArrayCustomFieldView;
import com.pelbetra.base.views.BooleanCustomFieldView;
import com.pelbetra.base.views.CustomFieldView;
import com.pelbetra.base.views.HoneyDialogModal;
import com.pelbetra.base.views.NumberCustomFieldView;
import com.pelbetra.base.views.StringCustomFieldView;
import com.pelbetra.base.views.TextCustomFieldView;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public final class CustomFieldUtils {

    private CustomFieldUtils() { }

    // Required means a BlankValidator that does not allow blanks; later BlankValidators are
    // ignored, and an empty list gives false.
    public static boolean isRequired(List<Validator> validators) {
        for (Validator validator : validators) {
            if (validator instanceof BlankValidator) {
                return !((BlankValidator) validator).getAllow();
            }
        }

        return false;
    }

    // Without an EditValidator a field counts as editable.
    public static boolean isEditable(List<Validator> validators) {
        for (Validator validator : validators) {
            if (validator instanceof EditValidator) {
                return ((EditValidator) validator).getAllow();
            }
        }

        return true;
    }

    // Without a ReadonlyValidator a field is not read-only.
    public static boolean isReadonly(List<Validator> validators) {
        for (Validator validator : validators) {
            if (validator instanceof ReadonlyValidator) {
                return ((ReadonlyValidator) validator).getReadonly();
            }
        }

        return false;
    }

    // Returns null rather than a number when no LengthValidator is present, so callers must check
    // before unboxing.
    public static Integer getMaxLength(List<Validator> validators) {
        for (Validator validator : validators) {
            if (validator instanceof LengthValidator) {
                return ((LengthValidator) validator).getMaximum();
            }
        }

        return null;
    }

    @NonNull
    public static List<String> parseArrayField(@Nullable String value) {
        // An empty or unparsable value yields an empty list, because a parse failure happens in
        // the JSONArray constructor before any item is added. Each element is turned into text, so
        // "[1,\"a\"]" gives ["1", "a"] and a JSON null element gives "null".
        List<String> list = new LinkedList<>();
        try {
            if (TextUtils.isEmpty(value)) {
                value = "[]";
            }

            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.opt(i).toString());
            }
        } catch (JSONException e) { }

        return list;
    }

    public static SpannableStringBuilder generateValidationsText(
        List<Validator.Result> results,
        boolean redundant,
        ForegroundColorSpan validSpan,
        ForegroundColorSpan invalidSpan
    ) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < results.size(); i++) {
            Validator.Result result = results.get(i);
            // Results that should not be shown are skipped entirely, so they add no separator.
            if (!result.getRender()) {
                continue;
            }

            String msg = result.getDescription();
            // The invalid color is used only when redundant is true and the result failed;
            // otherwise each message takes the valid color.
            ForegroundColorSpan span = !result.getValid() && redundant ? invalidSpan : validSpan;
            // Only the first message shown is capitalized, since later ones follow a comma.
            if (builder.length() == 0) {
                msg = StringUtils.capitalize(msg);
            }

            // Fresh span objects are created on each append because attaching the same span object
            // again would move it instead of adding a second copy.
            builder.append(msg, new ForegroundColorSpan(span.getForegroundColor()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(", ", new ForegroundColorSpan(validSpan.getForegroundColor()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Each message is followed by ", ", so the last two characters are dropped: results "min
        // 3" and "max 10" give "Min 3, max 10".
        if (builder.length() > 0) {
            // remove the trailing comma.
            builder.delete(builder.length() - 2, builder.length());
        }

        return builder;
    }

    public static String generateTitleText(@NonNull CustomField field, boolean required) {
        // Required fields get " *" appended, so a field named Age gives "Age *".
        StringBuilder title = new StringBuilder(field.getName());

        if (required) {
            title.append(" *");
        }

        return title.toString();
    }

    // Returns null when the field has no type, and also for a type no case handles, since view
    // starts as null.
    public static CustomFieldView generateCustomFieldView(@NonNull Context context, @NonNull CustomField field, @Nullable String value) {
        CustomFieldView view = null;
        if (field.getFieldTypeEnum() == null) {
            return null;
        }

        switch (field.getFieldTypeEnum()) {
            case STRING: {
                StringCustomFieldView stringField = new StringCustomFieldView(context);
                stringField.setCustomField(field, value);
                view = stringField;
            }
            break;
            case TEXT: {
                TextCustomFieldView textField = new TextCustomFieldView(context);
                textField.setCustomField(field, value);
                view = textField;
            } break;
            case NUMBER: {
                NumberCustomFieldView numberField = new NumberCustomFieldView(context);
                numberField.setCustomField(field, value);
                view = numberField;
            } break;
            case BOOLEAN: {
                BooleanCustomFieldView booleanField = new BooleanCustomFieldView(context);
                // An empty value becomes null rather than false, leaving the boolean unset;
                // otherwise the text is parsed.
                Boolean fieldValue = !TextUtils.isEmpty(value) ? TextUtils.parseBoolean(value) : null;
                booleanField.setCustomField(field, fieldValue);
                view = booleanField;
            } break;
            case ARRAY: {
                ArrayCustomFieldView arrayField = new ArrayCustomFieldView(context);
                // Array values are stored as JSON text and parsed into a string list first.
                arrayField.setCustomField(field, parseArrayField(value));
                view = arrayField;
            } break;
        }

        return view;
    }

    /**
     * Alert the user that custom field have been changed on reload.
     * @param context the context element to create this modal from.
     * @param listener the onClick event of the dialog.
     */
    public static void showFieldsChangedDialog(Context context, int theme, View.OnClickListener listener) {
        // Delegates with no cancel callback.
        showFieldsChangedDialog(context, theme, listener, null);
    }

    /**
     * Custom fields can change on reload of the activity, alert the user for what has happened.
     * @param context the context of the method call.
     * @param theme the theme to render the dialog in.
     * @param onReload the callback to call when a user presses the reload button.
     * @param onCancel the callback to call when a user cancels the dialog.
     */
    public static void showFieldsChangedDialog(Context context, int theme, View.OnClickListener onReload, View.OnClickListener onCancel) {
        HoneyDialogModal.make(context, theme)
                .withHeaderText(R.string.custom_fields_changed_title)
                .withBodyText(R.string.custom_fields_changed_body)
                .withPositiveOnClick(R.string.custom_fields_changed_reload, onReload)
                .withNegativeOnClick(R.string.custom_fields_changed_cancel, onCancel)
                .display();
    }

    // Only entries that are Boolean false fail the check; other objects are ignored and an empty
    // array passes, so {true, "x", false} gives false while {true, "x"} gives true.
    public static boolean checkValidationResults(Object[] results) {
        for (Object result : results) {
            if (result instanceof Boolean && !(Boolean) result) {
                return false;
            }
        }

        return true;
    }
}
