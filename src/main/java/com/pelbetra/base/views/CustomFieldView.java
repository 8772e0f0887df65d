/*
 * Base for views that edit one CustomField and report whether its value passes validation. A
 * subclass calls bindViews to find the title, validation text and the lock and visibility icons.
 * setCustomField then builds the validators for the field type and lays out those views. Each
 * validate call runs all validators on a value, writes the hint text and pushes the outcome to a
 * BehaviorSubject, which subscribers read through getValidityObservable.
 */
package com.pelbetra.base.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.validators.Validator;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.LinkedList;
import java.util.List;

public abstract class CustomFieldView extends RelativeLayout {
    protected CustomField customField;
    private @Nullable Activity activity;

    protected TextView titleTextView;
    protected TextView validationsTextView;
    protected ImageView editableView;
    protected ImageView visibleView;

    private boolean isValid;
    private boolean enabled = true;
    protected List< Validator > validators = new LinkedList<>();
    /**
     * A BehaviorSubject, so a new subscriber at once receives the most recent validity.
     */
    protected BehaviorSubject< Boolean > validityStream = BehaviorSubject.create();

    private ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.custom_field_validation_error));
    private ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.custom_field_validation));


    public CustomFieldView(Context context) { this(context, null); }

    public CustomFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFieldView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public CustomFieldView(Context context, AttributeSet attrs, int defStyle, int defAttr) {
        super(context, attrs, defStyle, defAttr);
    }


    /**
     * Requires bindViews to have run, since it writes the title, icons and validation text. An
     * unknown field type throws IllegalArgumentException before any state changes.
     */
    public void setCustomField(@NonNull CustomField customField) {
        if ( customField.getFieldTypeEnum() == null ) {
            throw  new IllegalArgumentException("Invalid custom field type");
        }

        this.customField = customField;
        validators.clear();
        validators.addAll(Validator.validators(getContext(), customField.getFieldTypeEnum(), customField.getValidations()));
        // The first check runs without hints and seeds the validity stream.
        validate(getValue(), false);

        titleTextView.setText( CustomFieldUtils.generateTitleText(customField, CustomFieldUtils.isRequired(validators)) );
        // The lock icon shows unless the validators mark the field editable and not read-only.
        editableView.setVisibility( CustomFieldUtils.isEditable(validators) && !CustomFieldUtils.isReadonly(validators) ? GONE : VISIBLE );
        visibleView.setVisibility( isProfileVisible() ? GONE : VISIBLE );

        visibleView.setContentDescription(customField.getStoreKey() + "-visible");
        editableView.setContentDescription(customField.getStoreKey() + "-editable");

        // Read-only fields end up disabled, but disabling here only sets the flag that getEnabled
        // returns.
        if ( CustomFieldUtils.isReadonly(validators) ) {
            setEnabled(false);
        }
    }

    public @Nullable CustomField getCustomField() { return customField; }

    public void setActivity(@Nullable Activity activity) { this.activity = activity; }

    public @Nullable Activity getActivity() { return activity; }

    public Observable<Boolean> getValidityObservable() { return validityStream; }

    public abstract Object getValue();

    /**
     * Needs setCustomField first; customField is null before that.
     */
    public boolean isProfileVisible() { return customField.getVisibilityEnum() == CustomField.Visibility.PROFILE; }

    public boolean isValid() { return isValid; }

    @Override
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public boolean getEnabled() { return enabled; }

    /**
     * Masks the store key's hash to its low 8 bits, so codes fall in 0 to 255; a hash of 0x1234
     * gives 0x34, which is 52.
     */
    public int getRequestCode() { return customField.getStoreKey().hashCode() & 0x000000FF; }

    public List<Validator> getValidators() { return validators; }


    protected void bindViews() {
        titleTextView = (TextView) findViewById(R.id.view_custom_field_title);
        validationsTextView = (TextView) findViewById(R.id.view_custom_field_validations);
        editableView = (ImageView) findViewById(R.id.view_custom_field_editable);
        visibleView = (ImageView) findViewById(R.id.view_custom_field_visible);

        // Both icons only show a short toast when tapped.
        editableView.setOnClickListener(v -> onEditableViewClicked(v));
        visibleView.setOnClickListener(v -> onVisibleViewClicked(v));
    }

    protected void validate(Object object) {
        validate(object, true);
    }

    protected void validate(Object object, boolean showHints) {
        isValid = true;
        List<Validator.Result> results = new LinkedList<>();

        for ( Validator validator : validators ) {
            // The validator call comes first so every validator runs and adds its results even
            // after one has failed.
            isValid = validator.validate(object) && isValid;
            results.addAll( validator.getImmutableResults() );
        }

        // Read-only fields keep their validation text as it was.
        if ( !CustomFieldUtils.isReadonly(validators) ) {
            validationsTextView.setText( CustomFieldUtils.generateValidationsText(results, showHints, graySpan, redSpan) );
        }

        // read-only fields always report as valid to observers
        validityStream.onNext(CustomFieldUtils.isReadonly(validators) || isValid);
    }


    private void onEditableViewClicked(View view) {
        Toast.makeText(getContext(), R.string.custom_fields_locked, Toast.LENGTH_SHORT).show();
    }

    private void onVisibleViewClicked(View view) {
        Toast.makeText(getContext(), R.string.custom_fields_hidden, Toast.LENGTH_SHORT).show();
    }


    /**
     * The base version handles no activity result.
     */
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
