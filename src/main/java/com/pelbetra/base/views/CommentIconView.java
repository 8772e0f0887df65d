/*
 * Shows a post's comment count next to a comment icon. Both are tinted with the community accent
 * color when the user has commented and gray otherwise, and a star is appended when the post has a
 * verified comment. Every constructor inflates and binds the layout. setPost stores the post and
 * redraws at once, while setCommunity only stores the community, so the community must be set
 * before setPost whenever the post needs the accent color.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.HumanNumbers;
import com.pelbetra.base.utils.StringUtils;
import com.pelbetra.base.utils.ViewUtils;

public class CommentIconView extends ConstraintLayout implements AccentableView {

    @BindView(R.id.view_comment_icon_comments_icon)
    AppCompatImageView commentIcon;
    @BindView(R.id.view_comment_icon_comments_count)
    AppCompatTextView commentCount;

    private Post post;
    private Community community;

    public CommentIconView(Context context) {
        super(context);
        init();
    }

    public CommentIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates into this view as parent, then binds the fields from the returned view.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_comment_icon, this);
        ButterKnife.bind(this, view);
    }

    public void setPost(Post post) {
        this.post = post;
        display();
    }

    @Override
    public void setCommunity(Community community) {
        this.community = community;
    }

    /**
     * The same listener goes on the container and on both children, and each child's touch area is
     * widened, so a tap on either child reaches it; each call repeats the widening.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        commentIcon.setOnClickListener(l);
        commentCount.setOnClickListener(l);
        ViewUtils.expandTouchArea(getContext(), commentIcon);
        ViewUtils.expandTouchArea(getContext(), commentCount);
    }

    private void display() {
        // The star is appended to the already formatted count text, so the formatting has to run
        // first.
        commentCount.setText(HumanNumbers.format(post.descendantsCount));

        // add verified comment star
        if (post.hasVerifiedComment()) {
            String text = commentCount.getText().toString();
            commentCount.setText(StringUtils.appendStar(text, community.getAccentColor(), false));
        }

        int color;
        // The accent color depends only on the user's own comment, not on the verified star, so a
        // post can show the star in a gray count.
        if (post.hasUserComment()) {
            color = community.getAccentColor();
        } else {
            color = ContextCompat.getColor(getContext(), R.color.post_detail_gray);
        }

        commentCount.setTextColor(color);
        commentIcon.setColorFilter(color);
    }
}
