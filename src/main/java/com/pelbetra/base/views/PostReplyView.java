/*
 * Supplies only a layout resource; AbstractChildPostView builds the card from it, and all three
 * constructors pass straight through to it.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;

import com.pelbetra.base.R;

/**
 * A reply to a comment, drawn as an indented child post card.
 */
public class PostReplyView extends AbstractChildPostView {

    public PostReplyView(Context context) {
        super(context);
    }

    public PostReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This layout id is the only difference from PostCommentView.
     */
    @Override
    int getLayoutResource() {
        return R.layout.view_post_reply;
    }
}
