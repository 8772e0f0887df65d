/*
 * Connects inputTextView to the view with the input id and routes clicks on that view to onFocus.
 * unbind clears the field and removes the click listener, so the view no longer calls into the
 * target.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ArrayCustomFieldView_ViewBinding implements Unbinder {

    private ArrayCustomFieldView target;
    /**
     * The clicked view is kept here so unbind can remove its listener even after the target
     * reference is gone.
     */
    private View inputView;

    @UiThread
    public ArrayCustomFieldView_ViewBinding(ArrayCustomFieldView target) {
        this(target, target);
    }

    @UiThread
    public ArrayCustomFieldView_ViewBinding(final ArrayCustomFieldView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.view_custom_field_input, "field 'inputTextView' and method 'onFocus'");
        // The lookup fails with an exception naming the field if the view is not a TextView.
        target.inputTextView = Utils.castView(view, R.id.view_custom_field_input, "field 'inputTextView'", TextView.class);
        inputView = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap does not start the
        // sheet activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFocus();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ArrayCustomFieldView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputTextView = null;

        // Removing the listener stops later clicks from reaching a target whose fields have just
        // been cleared.
        inputView.setOnClickListener(null);
        inputView = null;
    }

}
