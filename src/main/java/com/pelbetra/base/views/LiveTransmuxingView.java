/*
 * Shows a placeholder for a post that is live but not yet streaming, and hides itself in every
 * other case. The constructor inflates the layout into this view and binds root. setPost only
 * changes visibility.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Post;

public class LiveTransmuxingView extends RelativeLayout {

    @BindView( R.id.view_live_transmuxing_root)
    protected RelativeLayout root;

    public LiveTransmuxingView(Context context) {
        this(context, null);
    }

    public LiveTransmuxingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTransmuxingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_live_transmuxing, this, true);
        ButterKnife.bind(this, this);
    }

    public void setPost(Post post ) {
        boolean isLive = post.isLive();
        boolean isStreaming = post.isStreaming();
        // For example, live and not streaming gives VISIBLE; live and streaming gives GONE; not
        // live gives GONE whatever the streaming flag. This is the same case in which
        // LiveBadgeView shows its gray badge.
        this.setVisibility( (isLive && !isStreaming) ? View.VISIBLE : View.GONE);
    }
}
