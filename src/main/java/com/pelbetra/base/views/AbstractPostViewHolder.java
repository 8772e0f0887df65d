/*
 * RecyclerView holder whose subclasses return the typed post card view shown in the row.
 */
package com.pelbetra.base.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract public class AbstractPostViewHolder<C extends PostCardView> extends RecyclerView.ViewHolder {
    abstract public C getPostCardView();

    public AbstractPostViewHolder(View itemView) {
        super(itemView);
    }
}
