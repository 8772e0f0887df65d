/*
 * Numeric variant of StringCustomFieldView. setCustomField lets the parent apply the field and its
 * initial value, then switches inputEditText to a number keyboard that accepts signed decimals.
 * All constructors chain down to the four-argument parent constructor.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;

import com.pelbetra.base.models.CustomField;

/**
 * This class represents a numeric input field control wrapped with a label
 * as specified by a {@code CustomField}.
 */
public class NumberCustomFieldView extends StringCustomFieldView
{
    public NumberCustomFieldView(Context context)
    {
        this(context, null);
    }

    public NumberCustomFieldView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NumberCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // A defStyleRes of 0 means no default style resource.
        this(context, attrs, defStyleAttr, 0);
    }

    public NumberCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setCustomField(@NonNull CustomField customField, @Nullable String value)
    {
        // The parent runs first, so the input type set below is the last one applied, whatever the
        // parent chose.
        super.setCustomField(customField, value);

        /** Apply appropriate input type */
        inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
