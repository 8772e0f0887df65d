/*
 * Inflates a layout holding a UserView and passes the like's user and the accent colour on to it.
 * The two setters can be called in either order, because UserView redraws after each one.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Like;

/**
 * One row of a post's likes: the user who liked it.
 */
public class LikeView extends FrameLayout {

    @BindView(R.id.view_like_user_view) protected UserView userView;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_like, this, true);
        ButterKnife.bind(this);
    }

    /**
     * like.user is read as a field and handed on; UserView loads an icon from it, so it must not
     * be null.
     */
    public void setLike(Like like) {
        userView.setUser(like.user);
    }

    public void setAccentColor(@ColorInt int accentColor) {
        userView.setAccentColor(accentColor);
    }
}
