/*
 * An action button styled with a group's color, whose icon depends on the current group page.
 * setGroup stores the color and paints the rounded container and the button with it.
 * setIconForPage then loads the page icon and tints it with a text color chosen for that
 * background, so setGroup should come first.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.DrawableUtils;

public class GroupActionButton  extends RelativeLayout {
    @BindView(R.id.view_group_action_button_container) protected RelativeLayout buttonContainer;
    @BindView(R.id.view_group_action_button) protected AppCompatImageView button;
    @BindView(R.id.view_group_action_settings) protected AppCompatImageView settings;

    /**
     * Read by setIconForPage for the tint; stays 0 until setGroup runs.
     */
    private int groupColor;

    private static final int ICON_POST = R.drawable.ic_post_no_border;
    private static final int ICON_SEARCH = R.drawable.ic_search;


    public GroupActionButton(Context context) {
        this(context, null);
    }

    public GroupActionButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = inflate(getContext(), R.layout.view_group_action, this);
        ButterKnife.bind(this, view);
    }


    public void setGroup(Group group) {
        int color = group.getColor();
        groupColor = color;

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius( AndroidUtils.dpToPx(4) );
        drawable.setColor(color);

        // The container gets a rounded shape of radius 4 in the group color, while the button
        // itself gets a flat fill.
        buttonContainer.setBackground( DrawableUtils.getShape(4, color) );
        button.setBackgroundColor(color);
    }

    public void setIconForPage(@GroupViewActivity.GroupPage int groupPage) {
        int icon = 0;
        switch ( groupPage ) {
            // Page 0 shows the post icon and page 2 the search icon; any other page leaves the
            // current icon as it is.
            case 0 :
                icon = ICON_POST;
                break;

            case 2 :
                icon = ICON_SEARCH;
                break;

            default :
                break;
        }

        if ( icon != 0 ) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
            Glide.with(getContext())
                .load(drawable)
                .into(button);
            // The tint is chosen by ColorUtils from the stored group color.
            button.setColorFilter( ColorUtils.getTextColorForBackground(groupColor) );
        }
    }

    public void setOnButtonClickListener(@Nullable OnClickListener listener) {
        // Setting it on the root, container and button means a tap on any of them reaches the
        // listener.
        super.setOnClickListener(listener);
        buttonContainer.setOnClickListener(listener);
        button.setOnClickListener(listener);
    }
}
