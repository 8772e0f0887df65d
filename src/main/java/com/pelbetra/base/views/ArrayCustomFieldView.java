/*
 * Holds a custom field whose value is a list of strings, shows the list joined by commas, and
 * opens a separate sheet activity for editing. A tap on the input starts that activity for a
 * result, passing the current selections, the field and the enabled state. onActivityResult_2 then
 * accepts the result only when it matches this field's request code, and sets the returned list.
 * setSelections is the one place that updates the list, the displayed text and validation
 * together. getValue and getSelections hand out copies.
 */
package com.pelbetra.base.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.ArrayCustomFieldSheetActivity;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.CustomFieldUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ArrayCustomFieldView extends CustomFieldView {

    private static final String TAG = "ArrayCustomFieldView";

    // bundle extras
    public static final String EXTRA_SELECTIONS = "ArrayCustomFieldView.selections";

    // views
    @BindView(R.id.view_custom_field_input) TextView inputTextView;

    // the selections for this field
    private ArrayList<String> selections = new ArrayList<>();

    // constructors
    public ArrayCustomFieldView(Context context) {
        this(context, null);
    }

    public ArrayCustomFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrayCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ArrayCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The two-argument inflate attaches the layout to this view and returns this view as the
        // root, which is then searched for the bound ids.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_array_custom_field, this);
        ButterKnife.bind(this, view);

        bindViews();
    }

    // methods
    public void setCustomField(@NonNull CustomField customField, @Nullable List<String> selections) {
        super.setCustomField(customField);

        if(!CustomFieldUtils.isReadonly(validators)){
            inputTextView.setHint(getResources().getString(R.string.custom_fields_array_placeholder, customField.getName()));
        }

        // disable view when read-only, or when not editable and pre-populated
        if (CustomFieldUtils.isReadonly(validators) || (!CustomFieldUtils.isEditable(validators) && selections != null && !selections.isEmpty())) {
            setEnabled(false);
        }

        // A null list keeps the current selections, but an empty list clears them.
        if (selections != null) {
            setSelections(selections);
        }

        // expose the store key as the content description
        inputTextView.setContentDescription(customField.getStoreKey());
    }

    @Override
    public Object getValue() {
        //  convert the ArrayList to an Array
        String[] array = new String[selections.size()];
        // A new array is returned each time; empty selections give a zero-length array.
        return selections.toArray(array);
    }

    /**
     * set the selections
     *
     * @param selections the selections
     */
    public void setSelections(@NonNull List<String> selections) {
        // clear the existing selections
        this.selections.clear();

        // add the selections
        this.selections.addAll(selections);

        // For example, ["red", "blue"] displays as "red, blue", and an empty list displays as an
        // empty string.
        inputTextView.setText(StringUtils.join(this.selections, ", "));
        validate(getValue());
    }

    /**
     * get the selections
     *
     * @return the selections
     */
    public List<String> getSelections() {
        // A copy is returned, so changes a caller makes do not touch the stored selections or the
        // displayed text.
        return new ArrayList<>(selections);
    }

    @OnClick(R.id.view_custom_field_input)
    public void onFocus() {
        // Without an activity there is nothing to start the sheet from, so the tap is ignored.
        if (getActivity() == null) {
            return;
        }
        Intent arrayCustomFieldSheetActivityIntent = new Intent(getActivity (), ArrayCustomFieldSheetActivity.class);
        arrayCustomFieldSheetActivityIntent.putStringArrayListExtra("ArrayCustomFieldSheetActivity.selections", selections);
        arrayCustomFieldSheetActivityIntent.putExtra("ArrayCustomFieldSheetActivity.custom_field", customField);
        arrayCustomFieldSheetActivityIntent.putExtra("ArrayCustomFieldSheetActivity.enabled", getEnabled());

        // The request code from getRequestCode is what onActivityResult_2 checks to tell that this
        // field's result has come back.
        getActivity().startActivityForResult(arrayCustomFieldSheetActivityIntent, getRequestCode());
    }

    @Override
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        // A matching OK result is reported as handled even when it has no selections extra, in
        // which case the selections stay as they were; every other result goes to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == getRequestCode()) {
            if (data.hasExtra(EXTRA_SELECTIONS)) {
                // set the selections
                setSelections(data.getStringArrayListExtra(EXTRA_SELECTIONS));
            }
            return true;
        } else {
            return super.onActivityResult_2(requestCode, resultCode, data);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled TextView does not deliver clicks, so this also stops onFocus from opening the
        // sheet.
        inputTextView.setEnabled(enabled);
    }

}
