package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;

/**
 * Image button with a circular bubble drawn over it that shows whether there are unseen items.
 */
public class BadgeImageView extends RelativeLayout {

    // views
    @BindView(R.id.view_badge_image_image) public ImageButton imageButton;
    @BindView(R.id.view_badge_image_bubble) public CircleView bubble;

    // constructors
    public BadgeImageView(Context context) {
        this(context, null);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.view_badge_image, this, true);
        ButterKnife.bind(this, this);
    }

    // methods
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        // The listener goes on the children as well, since the button and bubble handle their own
        // touches and the parent would not get them.
        imageButton.setOnClickListener(listener);
        bubble.setOnClickListener(listener);
    }

    /**
     * set the image from the resource, colored light gray
     *
     * @param resource the drawable resource
     */
    public void setImage(@DrawableRes int resource) {
        setImage(resource, Color.LTGRAY);
    }

    /**
     * set the icon from the resource coloring it with the given color
     *
     * @param resource the drawable resource
     * @param color    the resource color
     */
    public void setImage(@DrawableRes int resource, @ColorInt int color) {
        imageButton.setImageResource(resource);
        imageButton.setColorFilter(color);
    }

    /**
     * show the unseen count bubble unless the count is zero
     */
    public void drawMessagesCount(final int unseenCount) {
        // Only zero hides the bubble, so a negative count still shows it; the count itself is not
        // displayed.
        bubble.setVisibility(unseenCount == 0 ? GONE : VISIBLE);
    }

}
