/*
 * Shows one text custom field and opens a separate sheet activity to edit it. setCustomField
 * applies the field's validators to choose a hint and whether editing is allowed, then fills in
 * the value and validates it. A tap starts the sheet with the current text, the field and the
 * enabled state. The result returns through onActivityResult_2, which writes the returned text and
 * validates it again, matching requests by getRequestCode.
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
import com.pelbetra.base.activities.TextCustomFieldSheetActivity;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.utils.TextUtils;

public class TextCustomFieldView extends CustomFieldView {
  private static final String TAG = "TextCustomFieldView";

  @BindView(R.id.view_custom_field_input)
  TextView inputTextView;

  public static final String EXTRA_TEXT = "TextCustomFieldView.text";

  public TextCustomFieldView(@NonNull Context context) {
    this(context, null);
  }

  public TextCustomFieldView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TextCustomFieldView(@NonNull Context context,
                             @Nullable AttributeSet attrs,
                             int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public TextCustomFieldView(@NonNull Context context,
                             @Nullable AttributeSet attrs,
                             int defStyleAttr,
                             int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    // The layout is inflated into this view itself, and binding follows so the input field exists
    // before any setter is used.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_text_custom_field, this);
    ButterKnife.bind(this, view);
    bindViews();
  }

  /**
   * Example: a field that is neither readonly nor editable, given value "abc", gets a hint and is
   * then disabled because it already holds a value; with an empty value it stays enabled so it can
   * be filled once.
   */
  public void setCustomField(@NonNull CustomField customField, @Nullable String value) {
    super.setCustomField(customField);

    // validators is read after super.setCustomField, so that call must come first.
    if (!CustomFieldUtils.isReadonly(validators)) {
      inputTextView.setHint(getContext().getString(R.string.custom_fields_placeholder, customField.getName()));
    }

    if (CustomFieldUtils.isReadonly(validators)
        || (!CustomFieldUtils.isEditable(validators) && !TextUtils.isEmpty(value))) {
      setEnabled(false);
    }

    setText(value);
    inputTextView.setContentDescription(customField.getStoreKey());
  }

  @Override
  public Object getValue() {
    // Returns the shown text as a String, giving "" rather than null when nothing is set.
    return inputTextView.getText().toString();
  }

  public void setText(@Nullable String text) {
    inputTextView.setText(text);
    // Validating after every programmatic change keeps the field's validity in step with its text.
    validate(getValue());
  }

  @OnClick(R.id.view_custom_field_input)
  public void onFocus() {
    // Without a hosting activity there is nothing to start the sheet from, so the tap is ignored.
    if (getActivity() == null) {
      return;
    }
    Intent intent = new Intent(getContext(), TextCustomFieldSheetActivity.class);
    intent.putExtra("TextCustomFieldSheetActivity.text", inputTextView.getText().toString());
    intent.putExtra("TextCustomFieldSheetActivity.custom_field", customField);
    intent.putExtra("TextCustomFieldSheetActivity.enabled", getEnabled());
    // The request code ties the returned result back to this field in onActivityResult_2.
    getActivity().startActivityForResult(intent, getRequestCode());
  }

  @Override
  public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
    // Cancelled sheets and results for other request codes fall through to the parent's handling;
    // true here means this view consumed the result.
    if (resultCode == Activity.RESULT_OK && requestCode == getRequestCode()) {
      // The text is read under EXTRA_TEXT; a missing extra gives null, which the text view shows
      // as empty.
      String text = data.getStringExtra(EXTRA_TEXT);
      inputTextView.setText(text);
      validate(text);
      return true;
    }
    return super.onActivityResult_2(requestCode, resultCode, data);
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Disabling also disables the input, and getEnabled is passed to the sheet when it opens.
    super.setEnabled(enabled);
    inputTextView.setEnabled(enabled);
  }
}
