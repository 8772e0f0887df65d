/*
 * Fluent builder that collects a title, hint, starting text, input type and line mode. build
 * returns an Observable that, on each subscription, inflates an edit-text layout and shows an
 * alert dialog around it. The positive button emits the entered text and completes, while the
 * negative button only closes the dialog, leaving the stream open with nothing emitted.
 */
package com.pelbetra.base.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelbetra.base.R;

import io.reactivex.Observable;

public class EditTextDialogBuilder {

    private Context context;
    private String currentValue;
    private String title;
    private String placeholder;
    private int inputType;
    private boolean singleline;

    public EditTextDialogBuilder(Context context) {
        this.context = context;
        // The type starts as plain text, so addInputType only ever adds flags on top of
        // TYPE_CLASS_TEXT.
        inputType = InputType.TYPE_CLASS_TEXT;
    }

    public EditTextDialogBuilder title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Add input type with bitwise OR
     */
    public EditTextDialogBuilder addInputType(int type) {
        // Flags build up and are never removed, so two calls leave both flags set together with
        // TYPE_CLASS_TEXT.
        inputType = inputType | type;
        return this;
    }

    public EditTextDialogBuilder currentValue(String currentValue) {
        this.currentValue = currentValue;
        return this;
    }

    public EditTextDialogBuilder placeholder(String placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public EditTextDialogBuilder singleline(boolean isSingleLine) {
        this.singleline = isSingleLine;
        return this;
    }

    public Observable<String> build() {
        return Observable.create(subscriber -> {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text, null, false);
            EditText editText = view.findViewById(R.id.edit_text);

            // Multi-line mode ORs in the multi-line flag, and single-line mode keeps the type as
            // built.
            editText.setInputType(singleline ? inputType : InputType.TYPE_TEXT_FLAG_MULTI_LINE | inputType);
            editText.setText(currentValue);
            editText.setHint(placeholder);
            // Single-line mode caps the field at one line, and otherwise there is no limit.
            editText.setMaxLines(singleline ? 1 : Integer.MAX_VALUE);
            // Places the cursor after any preset text.
            editText.setSelection(editText.length());

            // The dialog is made inside create, so it appears only when something subscribes, and
            // once more for each further subscriber. Subscription has to happen on the main
            // thread.
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(view)
                    .setPositiveButton(R.string.okay, (DialogInterface dialog, int int1) -> {
                        // The text is read at the moment the button is tapped, not when build ran.
                        subscriber.onNext(editText.getText().toString());
                        subscriber.onComplete();
                    })
                    .setNegativeButton(R.string.menu_extension_cancel, null)
                    .show();
        });
    }
}
