/*
 * Shows a yes/no custom field as a switch with a "no / yes" label whose current side is tinted.
 * The switch's check listener routes every toggle into validate, which runs the parent's
 * validation and then redraws the label from the switch state. setCustomField loads the field,
 * locks it when its validators require it, and sets the initial switch state.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.CustomFieldUtils;

public class BooleanCustomFieldView extends CustomFieldView
  implements CompoundButton.OnCheckedChangeListener {
  @BindView(R.id.view_custom_field_boolean_switch) Switch switchView;
  @BindView(R.id.view_custom_field_boolean_on_off_label) TextView onOffView;
  private ForegroundColorSpan activeHintColor;

  public BooleanCustomFieldView(Context context) {
    this(context, null);
  }

  public BooleanCustomFieldView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BooleanCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public BooleanCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    // Inflating into this view and binding before the listener is attached means switchView and
    // onOffView exist before any check change can reach validate.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_boolean_custom_field, this);
    ButterKnife.bind(this, view);

    bindViews();
    // One span instance is reused for whichever side is active; getOnOffText always applies it to
    // exactly one of the two texts.
    activeHintColor = new ForegroundColorSpan(getResources().getColor(R.color.custom_field_hint_active));
    switchView.setOnCheckedChangeListener(this);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    validate(isChecked);
  }

  public void setCustomField(@NonNull CustomField customField, @Nullable Boolean value) {
    super.setCustomField(customField);
    // Disables when the validators mark the field read-only, or when it is not editable and
    // already has a value; e.g. a non-editable field given false is locked, while one given null
    // stays enabled. Nothing here re-enables it.
    if (CustomFieldUtils.isReadonly(validators) || (!CustomFieldUtils.isEditable(validators) && value != null)) {
      setEnabled(false);
    }
    setChecked(value != null ? value : false);
    switchView.setContentDescription(customField.getStoreKey());
  }

  public void setChecked(boolean checked) {
    // If the state changes, the switch listener validates once; the explicit call below then
    // validates again, so validation and the label also update when the state is unchanged.
    switchView.setChecked(checked);
    validate(getValue());
  }

  @Override public Object getValue() {
    return switchView.isChecked();
  }

  @Override protected void validate(Object value) {
    super.validate(value);
    // The label follows the switch rather than the passed value.
    onOffView.setText(getOnOffText(switchView.isChecked()));
  }

  @Override public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    switchView.setEnabled(enabled);
  }

  private SpannableStringBuilder getOnOffText(final boolean isOn) {
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

    String offText = getResources().getString(R.string.custom_fields_no);
    String onText = getResources().getString(R.string.custom_fields_yes);

    ForegroundColorSpan offColorSpan = isOn ? null : activeHintColor;
    ForegroundColorSpan onColorSpan = isOn ? activeHintColor : null;

    spannableStringBuilder.append(offText, offColorSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.append(" / ");
    spannableStringBuilder.append(onText, onColorSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableStringBuilder;
  }

}
