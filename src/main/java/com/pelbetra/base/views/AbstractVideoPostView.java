/*
 * Media post base for video posts that only forwards its constructors and adds a layoutLive hook,
 * which subclasses implement for the post they are given.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public abstract class AbstractVideoPostView extends AbstractMediaPostView {
    public AbstractVideoPostView(Context context, Community community, Post post) {
        super(context, community, post);
    }

    public AbstractVideoPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractVideoPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract void layoutLive(Post post);
}
