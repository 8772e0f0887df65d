/*
 * Supplies only a layout resource; AbstractChildPostView builds the card from it, and all three
 * constructors pass straight through to it.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;

import com.pelbetra.base.R;

/**
 * A comment on a post, drawn as a child post card.
 */
public class PostCommentView extends AbstractChildPostView {

    public PostCommentView(Context context) {
        super(context);
    }

    public PostCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This layout id is the only difference from PostReplyView.
     */
    @Override
    int getLayoutResource() {
        return R.layout.view_post_comment;
    }
}
