/*
 * Shows a badge for live posts: the view is hidden unless the post is live, and when it is live
 * the badge text gets a rounded red background if the post is streaming or a gray one if not. The
 * constructor inflates the layout into this view and binds badgeText, then builds both shape
 * drawables once, so setPost only swaps between them. setPost always resets the text to the large
 * size, so a caller wanting the small badge must call setSmall(true) after setPost.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.DrawableUtils;

public class LiveBadgeView extends RelativeLayout {

    private static final int FONT_SMALL_SP = 10;
    private static final int FONT_LARGE_SP = 16;
    private static final int RADIUS = 5;

    /**
     * Built once in the constructor and reused on every setPost call.
     */
    GradientDrawable liveBadge;
    GradientDrawable deadBadge;

    @BindView(R.id.view_live_badge_text)
    protected AppCompatTextView badgeText;

    public LiveBadgeView(Context context) {
        this(context, null);
    }

    public LiveBadgeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching the layout to this view must happen before binding, or badgeText could not be
        // found.
        LayoutInflater.from(context).inflate(R.layout.view_live_badge, this, true);
        ButterKnife.bind(this, this);

        liveBadge = DrawableUtils.getShape(RADIUS, Color.RED);
        deadBadge = DrawableUtils.getShape(RADIUS, Color.GRAY);
    }

    public void setPost(Post post) {
        this.setVisibility(post.isLive() ? View.VISIBLE : View.GONE);
        // Not-live posts skip this, so a hidden badge keeps whatever background it had before.
        if (post.isLive()) {
            this.badgeText.setBackgroundDrawable(
                    post.isStreaming() ? liveBadge : deadBadge
            );
        }

        setSmall(false);
    }

    public void setSmall(boolean small) {
        // The one-argument setTextSize reads its value as scaled pixels, so this gives 10sp or
        // 16sp.
        this.badgeText.setTextSize(small ? FONT_SMALL_SP : FONT_LARGE_SP);
    }
}
