/*
 * Base layout for post views. Each constructor inflates the subclass's layout into this view and
 * binds its fields, and the constructor that takes a post then stores the community and hands the
 * post to the subclass. setup repeats those last two steps for an existing view.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public abstract class AbstractPostView extends ConstraintLayout implements AccentableView {
    Community community;

    public AbstractPostView(Context context, Community community, Post post) {
        super(context);
        init();
        setCommunity(community);
        // setPost runs during construction, before subclass field initializers, so overrides must
        // not rely on fields the subclass initializes itself.
        setPost(post);
    }

    public AbstractPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbstractPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Overrides must call this so that the layout is inflated and bound before any subclass setup.
     */
    @CallSuper
    void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutResource(), this, true);

        ButterKnife.bind(this);
    }

    @LayoutRes
    abstract int getLayoutResource();

    public void setup(Community community, Post post) {
        setCommunity(community);
        setPost(post);
    }

    @Override
    public void setCommunity(Community community) {
        this.community = community;
    }

    abstract void setPost(Post post);

    public void setContentClickListener(View.OnClickListener onClickListener) {
        // The whole view acts as the content click target.
        setOnClickListener(onClickListener);
    }

    @Override
    @SuppressWarnings("deprecation")
    public Display getDisplay() {
        // Returns the default display from the window manager even when the view is not attached,
        // a case in which View.getDisplay returns null.
        return getWindowManager().getDefaultDisplay();
    }

    protected WindowManager getWindowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
