/*
 * Shows a rounded bubble that sums up one piece of post activity (a mention, a comment or a
 * reply), tinted with the community's accent color. Each public setUp method first sets the small
 * corner icon and the text and main icon, then calls setUpColor for the background and tints. The
 * three view fields are filled by ButterKnife in the constructor, so the setUp methods work only
 * after construction has finished.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.DrawableUtils;

public class ActivityBubbleView extends RelativeLayout {

    // constants
    private static final int CORNER_RADIUS_DP = 10;        // radius of the corner on the view (in dp)
    /**
     * Worked example: an accent of 0xFF3366CC becomes 0x193366CC, because 25 is 0x19 on the 0 to
     * 255 alpha scale.
     */
    private static final int ALPHA_RGB = 25;               // background color is 10% (.10 * 255) of accent color

    // views
    @BindView(R.id.view_activity_bubble_view_icon) protected AppCompatImageView icon;
    @BindView(R.id.view_activity_bubble_view_text) protected AppCompatTextView text;
    @BindView(R.id.view_activity_bubble_view_icon_tiny) protected AppCompatImageView iconTiny;

    // constructors
    public ActivityBubbleView(Context context) {
        this(context, null);
    }

    public ActivityBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityBubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaching the inflated layout directly to this RelativeLayout makes its children ours;
        // this must come before the bind call, which looks those children up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.view_activity_bubble_view, this, true);
        // Fills icon, text and iconTiny from this view's own hierarchy; until this line they are
        // null.
        ButterKnife.bind(this, this);
    }

    // methods

    /**
     * setup the view for a mention
     *
     * @param community the community
     * @param post      the post
     */
    public void setUpMention(Community community, Post post) {
        text.setText(post.body);
        // The main icon is hidden and its image is cleared, so an image left by an earlier comment
        // or reply setup does not linger.
        icon.setVisibility(GONE);
        icon.setImageResource(android.R.color.transparent);
        iconTiny.setImageResource(R.drawable.ic_handle_sm);
        setUpColor(community);
    }

    /**
     * setup the view for a comment
     *
     * @param community the community
     * @param post      the post
     */
    public void setUpComment(Community community, Post post) {
        iconTiny.setImageResource(R.drawable.ic_comment_sm);
        setUpResponse(post);
        setUpColor(community);
    }

    /**
     * setup the view for a reply
     *
     * @param community the community
     * @param post      the post
     */
    public void setUpReply(Community community, Post post) {
        iconTiny.setImageResource(R.drawable.ic_reply_sm);
        setUpResponse(post);
        setUpColor(community);
    }

    /**
     * Only "image", "video" and "text" change the view; any other postType leaves the text and
     * main icon as an earlier call set them, and a null postType throws NullPointerException from
     * the String switch.
     */
    private void setUpResponse(Post post) {
        switch (post.postType) {
            case "image":
                text.setText(R.string.view_activity_bubble_image);
                icon.setVisibility(VISIBLE);
                icon.setImageResource(R.mipmap.ic_library);
                break;
            case "video":
                text.setText(R.string.view_activity_bubble_video);
                icon.setVisibility(VISIBLE);
                icon.setImageResource(R.mipmap.ic_vid);
                break;
            case "text":
                text.setText(post.body);
                icon.setVisibility(GONE);
                icon.setImageResource(android.R.color.transparent);
                break;
        }
    }

    private void setUpColor(Community community) {
        int accentColor = community.getAccentColor();
        setBackground(DrawableUtils.getShape(CORNER_RADIUS_DP, ColorUtils.setAlphaComponent(accentColor, ALPHA_RGB)));
        icon.setColorFilter(Color.BLACK);
        // getDimension returns pixels, and the cast happens before the division, so 15.5px becomes
        // 15 and then 7. A radius of half the icon size turns the white square behind the tiny
        // icon into a circle.
        iconTiny.setBackground(DrawableUtils.getShape((int) getContext().getResources().getDimension(R.dimen.icon_size_tiny) / 2, Color.WHITE));
        // The tiny icon takes the full accent color, while the background uses only a faint tint
        // of it.
        iconTiny.setColorFilter(accentColor);
    }

}
