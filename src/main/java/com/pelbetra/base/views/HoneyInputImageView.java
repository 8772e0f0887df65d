/*
 * A compound view that inflates its own layout into itself and shows a remote image loaded with
 * Glide. It also shows a placeholder icon and placeholder text, which can come from XML attributes
 * or from the setters. toggleAnimation swaps the progress bar against the placeholders, while
 * setImage only fills the image view and changes no visibility.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelbetra.base.R;
import com.pelbetra.base.utils.AndroidUtils;

public class HoneyInputImageView extends RelativeLayout{

    @BindView(R.id.view_honey_input_container) protected RelativeLayout container;
    @BindView(R.id.view_honey_input_image) protected ImageView imgUploaded;
    @BindView(R.id.view_honey_input_image_progress) protected ProgressBar progressBar;

    // Placeholder views
    @BindView(R.id.view_honey_input_image_placeholder_image) protected ImageView imgPlaceholder;
    @BindView(R.id.view_honey_input_image_placeholder_text) protected TextView txtPlaceholder;

    public HoneyInputImageView(Context context) {
        // Views created in code pass null attributes, so the three-argument constructor skips its
        // styled-attribute block.
        this(context, null);
    }

    public HoneyInputImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoneyInputImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this makes the layout's children direct children of this view. Binding must
        // follow the inflation so the ids can be found under it.
        LayoutInflater.from(context).inflate(R.layout.view_honey_input_image, this, true);
        ButterKnife.bind(this, this);

        // Get the styling elements
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.HoneyInputImageView, 0, 0);
            try {
                // Index 0: placeholder icon, index 1: placeholder text
                if (a.hasValue(0)){
                    // Uses the one-argument overload, so an icon set in XML always gets the 75 dp
                    // size and the black tint.
                    this.setImagePlaceholder(a.getResourceId(0, 0));
                }
                if (a.hasValue(1)){
                    // Text from XML passes through String.format with no arguments, so it must be
                    // a valid format string; a lone percent sign would throw.
                    this.setTextPlaceHolder(a.getString(1));
                }

            } finally {
                a.recycle();
            }
        }
    }

    public void setImage(String url){
        Glide.with(getContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this.imgUploaded);
    }

    // region Placeholder Image Methods

    public void setImagePlaceholder(@DrawableRes int drawableId){
        // For example, setImagePlaceholder(id) becomes setImagePlaceholder(id, 75, Color.BLACK).
        setImagePlaceholder(drawableId, 75);
    }
    public void setImagePlaceholder(@DrawableRes int drawableId, int sizeInDp){
        setImagePlaceholder(drawableId, sizeInDp, Color.BLACK);
    }
    public void setImagePlaceholder(@DrawableRes int drawableId, int sizeInDp, @ColorInt int colour){
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        // SRC_ATOP paints the colour only over the drawable's opaque pixels, so its shape is kept.
        drawable.setColorFilter(colour, PorterDuff.Mode.SRC_ATOP);
        imgPlaceholder.setImageDrawable(drawable);

        // The cast needs the placeholder's parent in the layout to be a RelativeLayout. Width and
        // height get the same converted size, so the icon area is square.
        RelativeLayout.LayoutParams lp = (LayoutParams) imgPlaceholder.getLayoutParams();
        lp.height = AndroidUtils.dpToPx(sizeInDp);
        lp.width = AndroidUtils.dpToPx(sizeInDp);
        imgPlaceholder.setLayoutParams(lp);
    }

    // endregion

    // region Placeholder Text Methods

    public void setTextPlaceHolder(@StringRes int stringId, Object... args){
        setTextPlaceHolder(getContext().getString(stringId), args);
    }

    /**
     * Dynamic string support
     * @param text The string_template to be formatted
     * @param args The args to replace in the formatted string
     */
    public void setTextPlaceHolder(String text, Object... args){
        // Formats with the configuration locale, so number arguments follow that locale's
        // conventions.
        txtPlaceholder.setText(String.format(getResources().getConfiguration().locale, text, args));
    }

    // endregion

    public void toggleAnimation(){
        // A progress bar that is INVISIBLE or GONE counts as off, so either state turns it on.
        boolean enabled = progressBar.getVisibility() == ProgressBar.VISIBLE;

        // INVISIBLE rather than GONE keeps each view's space, so the layout does not shift when
        // toggling.
        progressBar.setVisibility(enabled ? INVISIBLE : VISIBLE);
        txtPlaceholder.setVisibility(enabled ? VISIBLE : INVISIBLE);
        imgPlaceholder.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }
}
