/*
 * Wraps an EditText, an action ImageView and a detail TextView, all inflated from one layout.
 * Callers set the hint, detail, input type and image, and read the text or watch it as it changes.
 * togglePassword reads the current input type to decide which way to flip. The three patterns are
 * there for callers to test text against; nothing in this class applies them.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;

import io.reactivex.Observable;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * A text input with a hint, a detail line under it and an optional action image beside it.
 */
public class HoneyInputView extends RelativeLayout {

    /**
     * The name pattern needs a Unicode letter first, so "Zoë O'Neil" passes while "-Ann" and the
     * empty string fail; in the password pattern the dot does not match line breaks, so eight
     * characters split by a newline fail.
     */
    public static final Pattern VALIDATOR_EMAIL = Patterns.EMAIL_ADDRESS;
    /** Letters, with spaces, apostrophes, dots and hyphens between them. */
    public static final Pattern VALIDATOR_NAME = Pattern.compile("^\\p{L}[\\p{L} .'-]*$");
    /** At least eight characters. */
    public static final Pattern VALIDATOR_PASSWORD = Pattern.compile("^.{8,}$");

    /**
     * Each value picks an input type in setInputType; only LOWERCASE also sets a filter.
     */
    public enum Type {
        EMAIL, LOWERCASE, PASSWORD
    }

    @BindView(R.id.view_honey_input_input) protected EditText input;
    @BindView(R.id.view_honey_input_drawable) protected ImageView image;
    @BindView(R.id.view_honey_input_detail) protected TextView detail;

    public HoneyInputView(Context context) {
        this(context, null);
    }

    public HoneyInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoneyInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_honey_input, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * Emits the current text at once and then on each change.
     */
    public Observable<String> getObservable() {
        // RxBinding's textChanges must be subscribed on the main thread, and it keeps a listener
        // on the EditText until the subscription is disposed.
        return RxTextView.textChanges(input).map(CharSequence::toString);
    }

    public String getText() {
        return input.getText().toString();
    }

    public void setText(String text) {
        input.setText(text);
    }

    public void setHint(@StringRes int stringId, Object... args) {
        // args fill the string resource's format placeholders, such as %1$s.
        input.setHint(getContext().getString(stringId, args));
    }

    public void setDetail(@StringRes int stringId, Object... args) {
        setDetail(getContext().getString(stringId, args));
    }

    public void setDetail(CharSequence text) {
        detail.setText(text);
    }

    /**
     * Each call replaces the whole input type, so calls do not combine; only LOWERCASE sets
     * filters, and a later EMAIL or PASSWORD call leaves that filter in place.
     */
    public void setInputType(Type type) {
        switch (type) {
            case EMAIL:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case LOWERCASE:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                // setFilters replaces any earlier filters, including a length limit; the filter
                // returns the inserted span lower-cased, so typed or pasted "AbC" is stored as
                // "abc".
                input.setFilters(new InputFilter[] {
                    (source, start, end, dest, dstart, dend) -> source.subSequence(start, end).toString().toLowerCase(Locale.ROOT)
                });
                break;
            case PASSWORD:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }
    }

    /**
     * Shows the image beside the input; a click on it runs the listener.
     */
    public void setImage(@DrawableRes int drawableId, OnClickListener listener) {
        image.setImageResource(drawableId);
        image.setOnClickListener(listener);
        image.setVisibility(VISIBLE);
    }

    /**
     * Shows or hides the password text; the image is tinted with the colour while it shows.
     */
    public void togglePassword(@ColorInt int color) {
        // hidden is true when the variation bits equal the password variation, as after
        // setInputType(PASSWORD); any other variation, the email one included, counts as shown and
        // flips to hidden.
        boolean hidden = (input.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        // Rebuilding the type from TYPE_CLASS_TEXT alone drops any flags set earlier, such as
        // no-suggestions.
        input.setInputType(InputType.TYPE_CLASS_TEXT | (hidden ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        if (hidden) {
            image.setColorFilter(color);
        } else {
            image.clearColorFilter();
        }
        // The cursor is put at the end of the text after the type change.
        input.setSelection(input.getText().length());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        input.setEnabled(enabled);
    }
}
