/*
 * Shows one read-only profile custom field: a title, a body built from the field's type and raw
 * string value, and an eye icon for fields whose visibility is USER. The four constructors chain
 * to the last one, which inflates the layout and binds the three child views, so setCustomField
 * can be called right after construction. setCustomField fills the views and then hands the body
 * to LinkedTextView for link colouring. URL taps in the body come back through the two url
 * callbacks, and both open the address with UrlUtils.openUrl.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.UrlUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProfileCustomFieldView extends RelativeLayout implements LinkedTextView.OnWebUrlsListener {

  @BindView(R.id.view_profile_custom_field_title)
  TextView titleTextView;

  @BindView(R.id.view_profile_custom_field_body)
  LinkedTextView bodyTextView;

  @BindView(R.id.view_profile_custom_field_visible)
  ImageView visibleView;

  public ProfileCustomFieldView(Context context) {
    this(context, null);
  }

  public ProfileCustomFieldView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProfileCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public ProfileCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inflate();
  }

  /**
   * Returns without touching any view when the type is unknown, so a reused view keeps its
   * previous content.
   */
  public void setCustomField(@NonNull CustomField field, @Nullable String value) {
    if (field.getFieldTypeEnum() == null) {
      return;
    }

    titleTextView.setText(field.getName());
    visibleView.setVisibility(field.getVisibilityEnum() == CustomField.Visibility.USER ? VISIBLE : GONE);

    switch (field.getFieldTypeEnum()) {
      case STRING:
      case TEXT:
      case NUMBER:
        bodyTextView.setText(value);
        break;
      case BOOLEAN:
        // The raw value is never shown here; it only picks one of two string resources.
        bodyTextView.setText(TextUtils.parseBoolean(value) ?
            R.string.view_profile_custom_field_true : R.string.view_profile_custom_field_false);
        break;
      case ARRAY:
        // For ARRAY with a null value the body is not set, so any earlier text stays.
        if (value != null) {
          List<String> values = CustomFieldUtils.parseArrayField(value);
          bodyTextView.setText(StringUtils.join(values, ", "));
        }
        break;
    }

    bodyTextView.setMentionLinkColor(Color.BLACK);
    bodyTextView.setHashtagLinkColor(Color.BLACK);
    bodyTextView.setWebUrlsLinkColor(ContextCompat.getColor(getContext(), R.color.link));
    bodyTextView.setOnUrlListener(this);
    bodyTextView.setContentDescription(field.getStoreKey());
    // Called last so linking works on the text and colours set above.
    bodyTextView.link();
  }

  private void inflate() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    inflater.inflate(R.layout.view_profile_custom_field, this);
    ButterKnife.bind(this);
  }

  @OnClick(R.id.view_profile_custom_field_visible)
  public void onVisibleClick() {
    Toast.makeText(getContext(), R.string.custom_fields_hidden, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta urlMeta) {
    UrlUtils.openUrl(getContext(), span.getUrl());
  }

  @Override
  public void url(String s) {
    UrlUtils.openUrl(getContext(), s);
  }
}
