/*
 * An editable text input for a custom field, built on CustomFieldView. The constructor inflates
 * the layout and subscribes to text changes, so validate runs on the main thread once typing
 * pauses for 100 ms. setCustomField then sets the hint, text, length limit and enabled state from
 * the field and the inherited validators list. getValue returns the current text.
 */
package com.pelbetra.base.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.validators.LengthValidator;
import com.pelbetra.base.validators.Validator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class StringCustomFieldView extends CustomFieldView {

  @BindView(R.id.view_custom_field_input)
  EditText inputEditText;

  public StringCustomFieldView(Context context) {
    this(context, null);
  }

  public StringCustomFieldView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StringCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  @SuppressLint("CheckResult")
  public StringCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inflate();

    // debounce emits only the last change after 100 ms of quiet, on RxJava's computation
    // scheduler, so observeOn brings validate back to the main thread.
    RxTextView.textChanges(inputEditText)
        .debounce(100, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::validate);
  }

  public void setCustomField(@NonNull CustomField customField, @Nullable String value) {
    // Runs before the checks below, which all read the inherited validators.
    super.setCustomField(customField);

    if (!CustomFieldUtils.isReadonly(validators)) {
      inputEditText.setHint(getResources().getString(R.string.custom_fields_placeholder, customField.getName()));
    }

    inputEditText.setText(value);
    inputEditText.setContentDescription(customField.getStoreKey());

    // A maximum that is null, zero or negative adds no filter. Example: a LengthValidator with
    // maximum 50 caps input at 50 characters.
    if (getMaxLength() != null && getMaxLength() > 0) {
      inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxLength())});
    }

    // && binds before ||, so the input is disabled when it is read-only, or when it is not
    // editable and already has a value. A non-editable field with an empty value stays enabled so
    // it can be filled once.
    if (CustomFieldUtils.isReadonly(validators) || !CustomFieldUtils.isEditable(validators) && !TextUtils.isEmpty(value)) {
      setEnabled(false);
    }

    // Sets the same text again; both changes fall inside the 100 ms debounce, so validate runs
    // once for them.
    setText(value);
  }

  @Override
  public Object getValue() {
    // Never null: an empty input gives an empty string.
    return inputEditText.getText().toString();
  }

  public void setText(@Nullable String value) {
    inputEditText.setText(value);
  }

  public void setImeOptions(int imeOptions) {
    inputEditText.setImeOptions(imeOptions);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    inputEditText.setEnabled(enabled);
  }

  private void inflate() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    inflater.inflate(R.layout.view_string_custom_field, this);
    ButterKnife.bind(this);
    // Runs after ButterKnife.bind has filled inputEditText.
    bindViews();
  }

  @Nullable
  private Integer getMaxLength() {
    for (Validator validator : validators) {
      if (validator instanceof LengthValidator) {
        return ((LengthValidator) validator).getMaximum();
      }
    }
    return null;
  }
}
