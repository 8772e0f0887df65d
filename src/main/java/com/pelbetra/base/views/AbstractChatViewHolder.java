/*
 * RecyclerView holder for chat rows whose subclasses expose the RelativeLayout that holds the
 * row's content.
 */
package com.pelbetra.base.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class AbstractChatViewHolder extends RecyclerView.ViewHolder {
    public AbstractChatViewHolder(View itemView) {
        super(itemView);
    }

    public abstract RelativeLayout getContainer();
}
