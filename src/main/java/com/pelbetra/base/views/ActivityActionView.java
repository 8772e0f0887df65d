/*
 * Action row for activity feed items, with an icon, a label and a menu button. setUpPost and
 * setUpLike pick the icon and label from the post's nesting depth, and setUpFollow shows a grey
 * check icon with text for the follow state. In each case the same click listener goes on both the
 * icon and the label.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;

public class ActivityActionView extends RelativeLayout {
    /**
     * Indexed by ancestryDepth: depth 0 selects the post label, 1 the comment label and 2 the
     * reply label, so any depth above 2 throws ArrayIndexOutOfBoundsException in setUpPost.
     */
    private static final int[] resArray =
            new int[] { R.string.view_activity_action_view_post,
                    R.string.view_activity_action_view_comment,
                    R.string.view_activity_action_view_reply };

    @BindView(R.id.view_activity_action_view_icon) protected AppCompatImageView icon;
    @BindView(R.id.view_activity_action_view_text) protected AppCompatTextView text;
    @BindView(R.id.view_activity_action_view_menu) protected AppCompatImageView menu;

    public ActivityActionView(Context context) {
        this(context, null);
    }

    public ActivityActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_activity_action_view, this, true);
        // Binding must follow inflation, since the three fields are looked up among the inflated
        // children.
        ButterKnife.bind(this, this);
    }

    public void setUpLike(Post post, View.OnClickListener listener) {
        // Likes use exactly the same icon and label as the post itself.
        setUpPost(post, listener);
    }

    public void setUpPost(Post post, View.OnClickListener listener) {
        // Top-level posts get the comment icon; any nested post gets the reply icon.
        icon.setImageResource(post.ancestryDepth == 0 ? R.drawable.ic_comment : R.drawable.ic_reply);
        icon.setOnClickListener(listener);

        // The label's string resource receives "@" as its format argument.
        text.setText(getContext().getString(resArray[post.ancestryDepth], "@"));
        text.setOnClickListener(listener);
    }

    public void setUpFollow(User user, View.OnClickListener listener) {
        Drawable checkCircle = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkmark_circle_outline);
        // getDrawable can return null, so the grey tint is applied only when the drawable loaded;
        // the icon is set either way.
        if (checkCircle != null) checkCircle.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        icon.setImageDrawable(checkCircle);
        text.setText(user.hasFollow() ? R.string.following : R.string.follow);
        icon.setOnClickListener(listener);
        text.setOnClickListener(listener);
    }

    public void setUpMenu(View.OnClickListener listener) {
        menu.setOnClickListener(listener);
    }
}
