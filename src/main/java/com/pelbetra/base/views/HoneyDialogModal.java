package com.pelbetra.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;

/**
 * A modal dialog configured through the fluent with* methods and shown by display(); settings made
 * after display() are not applied until display() runs again.
 */
public class HoneyDialogModal extends Dialog {

    @BindView(R.id.view_honey_dialog_header_text) protected AppCompatTextView headerTextView;
    @BindView(R.id.view_honey_dialog_body_text) protected AppCompatTextView textBodyView;

    @BindView(R.id.view_honey_dialog_button_container) protected LinearLayout containerBtns;
    @BindView(R.id.view_honey_dialog_button_positive) protected AppCompatButton positiveBtn;
    @BindView(R.id.view_honey_dialog_button_negative) protected AppCompatButton negativeBtn;

    @BindView(R.id.view_honey_dialog_bg) protected RelativeLayout background;
    @BindView(R.id.view_honey_dialog_container) protected LinearLayout container;

    private String headerText;
    private String bodyText;
    private String posBtnText;
    private String negBtnText;

    @ColorInt private int headerTextColor = Color.BLACK;
    @ColorInt private int bodyTextColor = Color.GRAY;
    @ColorInt private int accentColor = Color.GRAY;

    private boolean backgroundDismiss = true;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    private Float layoutWeightSum;

    public HoneyDialogModal(Context context){
        super(context, 0);
        setContentView(R.layout.view_honey_dialog);
        ButterKnife.bind(this);
    }

    public HoneyDialogModal(Context context, @ColorInt int accentColor){
        super(context, 0);
        setContentView(R.layout.view_honey_dialog);
        ButterKnife.bind(this);
        this.accentColor = accentColor;
    }

    /**
     * Calls the public constructor for a HoneyDialogModal
     * @param context Instance to required to make the HoneyDialogModal
     * @return A HoneyDialogModal instance
     */
    public static HoneyDialogModal make(Context context){
        return new HoneyDialogModal(context);
    }

    /**
     * Calls the public constructor for a HoneyDialogModal
     * @param context Instance to required to make the HoneyDialogModal
     * @param accentColor The accent color to use for this HoneyDialogModal
     * @return A HoneyDialogModal instance
     */
    public static HoneyDialogModal make(Context context, @ColorInt int accentColor){
        return new HoneyDialogModal(context, accentColor);
    }

    /**
     * Will use the data provided to create and display the HoneyDialogModal to the user
     */
    public void display(){
        // Text must be applied before listeners, since constructListeners hides buttons that
        // constructText has just labelled.
        constructText();
        constructStyling();
        constructListeners();

        // Alpha 128 of 255 gives a roughly half transparent grey dim behind the dialog.
        final ColorDrawable drawable = new ColorDrawable(Color.GRAY);
        drawable.setAlpha(128);

        // getWindow() can return null, so the window styling is skipped rather than failing before
        // show().
        if(this.getWindow() != null){
            this.getWindow().setBackgroundDrawable(drawable);
            this.getWindow().getAttributes().windowAnimations = R.anim.view_honey_modal_in;
        }

        this.show();
    }

    /**
     * Will create and add the default text to the HoneyDialogModal
     */
    private void constructText(){
        // Add the header text
        headerTextView.setText(headerText);

        // Add the body text
        textBodyView.setText(bodyText);

        // Add the defaults if none are provided
        if(posBtnText == null || posBtnText.length() == 0){
            // Empty or null button text falls back to the string resources; the chosen text is
            // stored, so later calls keep it.
            posBtnText = getContext().getString(R.string.honey_modal_positive_text);
        }
        if(negBtnText == null || negBtnText.length() == 0){
            negBtnText = getContext().getString(R.string.honey_modal_negative_text);
        }

        positiveBtn.setText(posBtnText);
        negativeBtn.setText(negBtnText);

        // Button text lengths can change between calls, so the buttons are asked to measure again.
        positiveBtn.requestLayout();
        negativeBtn.requestLayout();
    }

    private void constructStyling(){
        // Set the button styling
        ViewCompat.setBackgroundTintList(positiveBtn, ColorStateList.valueOf(accentColor));

        // Set the text colour
        headerTextView.setTextColor(headerTextColor);
        textBodyView.setTextColor(bodyTextColor);
    }

    /**
     *  This method will add required listeners to the HoneyDialogModal and correct the views
     */
    private void constructListeners(){
        // The weight sum from the layout is reduced by one per hidden button, so it reaches zero
        // when neither button has a listener. This assumes the layout's weight sum equals the
        // number of buttons.
        if(layoutWeightSum == null){
            layoutWeightSum = containerBtns.getWeightSum();
        }
        float weightSum = layoutWeightSum;
        containerBtns.setWeightSum(weightSum);
        positiveBtn.setVisibility(View.VISIBLE);
        negativeBtn.setVisibility(View.VISIBLE);

        // Set the background listener if required
        if(backgroundDismiss){
            // When backgroundDismiss is false no listener is set here, so a listener set by an
            // earlier display() call stays in place.
            background.setOnClickListener(view -> dismiss());
        }

        // Add the listeners to the buttons if required
        // If they aren't required, remove them from the view and reduce the weight sum
        if(this.positiveListener == null){
            // Hiding with GONE plus lowering the weight sum lets the remaining button take the
            // full width of the container.
            containerBtns.setWeightSum(--weightSum);
            positiveBtn.setVisibility(View.GONE);
        }
        if(this.negativeListener == null){
            containerBtns.setWeightSum(--weightSum);
            negativeBtn.setVisibility(View.GONE);
        }

        // Only a positive or negative listener keeps a button visible; a dialog with neither is
        // rejected here, before show() is reached.
        if(weightSum == 0){
            throw new IllegalStateException("HoneyDialogModal must be created with at least one button");
        }

        // Prevent the user from clicking on the dimmed view
        container.setOnClickListener(v -> {

        });

        // Set the button listeners, if null, they will just be ignored
        positiveBtn.setOnClickListener(positiveListener);
        negativeBtn.setOnClickListener(negativeListener);
    }

    // Fluent API to construct the HoneyDialogModal
    public HoneyDialogModal withHeaderText(@StringRes int s){
        // Passing a null args array makes getString return the resource without formatting.
        return this.withHeaderText(s, (Object[]) null);
    }
    public HoneyDialogModal withHeaderText(@StringRes int s, Object... args){
        return this.withHeaderText(getContext().getString(s, args));
    }
    public HoneyDialogModal withHeaderText(String s){
        this.headerText = s;
        return this;
    }

    public HoneyDialogModal withBodyText(@StringRes int s){
        return this.withBodyText(s, (Object[]) null);
    }
    public HoneyDialogModal withBodyText(@StringRes int s, Object... args){
        return this.withBodyText(getContext().getString(s, args));
    }
    public HoneyDialogModal withBodyText(String s){
        this.bodyText = s;
        return this;
    }

    public HoneyDialogModal withHeaderTextColor(@ColorInt int colour){
        this.headerTextColor = colour;
        return this;
    }
    public HoneyDialogModal withBodyTextColor(@ColorInt int colour){
        this.bodyTextColor = colour;
        return this;
    }

    public HoneyDialogModal withOnBackgroundDismiss(boolean choice){
        this.backgroundDismiss = choice;
        return this;
    }

    public HoneyDialogModal withPositiveOnClick(@StringRes int s, View.OnClickListener listener){
        return this.withPositiveOnClick(getContext().getString(s), listener);
    }
    public HoneyDialogModal withPositiveOnClick(String s, View.OnClickListener listener){
        this.posBtnText = s;
        // The wrapper always dismisses after the caller's listener, and a null caller listener
        // still gives a dismissing button.
        this.positiveListener = view -> {
            if(listener != null){ listener.onClick(view); }
            this.dismiss();
        };
        return this;
    }

    public HoneyDialogModal withNegativeOnClick(@StringRes int s, View.OnClickListener listener){
        return this.withNegativeOnClick(getContext().getString(s), listener);
    }
    public HoneyDialogModal withNegativeOnClick(String s, View.OnClickListener listener){
        this.negBtnText = s;
        // Same wrapping as the positive button: a non-null listener is always stored, so this
        // button stays visible.
        this.negativeListener = view -> {
            if(listener != null){ listener.onClick(view); }
            this.dismiss();
        };
        return this;
    }
}
