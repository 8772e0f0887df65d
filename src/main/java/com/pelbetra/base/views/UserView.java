/*
 * Keeps the last user and accent colour in fields and rewrites both texts through draw after
 * either setter, so the setters can be called in any order.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;

/**
 * A user's icon, name and username in one row; the name is drawn in the accent colour.
 */
public class UserView extends RelativeLayout {

    @BindView(R.id.view_user_icon) protected ImageView userIcon;
    @BindView(R.id.view_user_name) protected TextView name;
    @BindView(R.id.view_user_username) protected TextView username;

    /**
     * Null until setUser is called; while it is null, draw leaves the texts alone.
     */
    private User user;
    /**
     * Stays 0 until setAccentColor is called, so a user set first is drawn with 0 and drawn again
     * once the colour arrives.
     */
    @ColorInt private int accentColor;

    public UserView(Context context) {
        this(context, null);
    }

    public UserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_user, this, true);
        ButterKnife.bind(this, this);
    }

    public void setUser(User user) {
        this.user = user;
        // Glide loads the icon asynchronously into userIcon; a later setUser replaces the pending
        // load for the same view.
        Glide.with(getContext()).load(user.getSquareIcon()).into(userIcon);
        draw();
    }

    public void setAccentColor(@ColorInt int accentColor) {
        this.accentColor = accentColor;
        draw();
    }

    private void draw() {
        // setAccentColor called before setUser only stores the colour; the texts are written once
        // a user arrives.
        if (user != null) {
            name.setText(user.getNamedColorDisplay(accentColor));
            username.setText(user.getUsernameDisplay());
        }
    }
}
