/*
 * Defines the contract for one row type of a RecyclerView adapter. A delegate decides whether it
 * handles an item, creates a holder, binds an item, reacts to recycling and releases resources on
 * destroy. Subclasses share one LayoutInflater built from the constructor's context. emptyDelegate
 * supplies a delegate that accepts any item and shows a blank View.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AdapterDelegate<T> {

    /**
     * Subclasses inflate their row layouts with this inflater in onCreateViewHolder.
     */
    protected final LayoutInflater inflater;

    public AdapterDelegate(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * Receives the whole list and the position as well as the item, so a delegate can decide by
     * neighbours as well as by content.
     */
    public abstract boolean isDelegateForItem(T item, int position, List<T> items);

    public abstract void onBindViewHolder(T item, int position, RecyclerView.ViewHolder holder);

    public abstract void onViewRecycled(RecyclerView.ViewHolder holder);

    public abstract void onDestroy();

    /**
     * Because isDelegateForItem returns true for every item, this delegate matches anything it is
     * asked about and binds nothing.
     */
    public static <T> AdapterDelegate<T> emptyDelegate(Context context) {
        return new AdapterDelegate<T>(context) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                // The empty anonymous subclass is needed because RecyclerView.ViewHolder is
                // abstract. The plain View has no content.
                return new RecyclerView.ViewHolder(new View(context)) { };
            }

            @Override
            public boolean isDelegateForItem(T item, int position, List<T> items) {
                return true;
            }

            @Override
            public void onBindViewHolder(T item, int position, RecyclerView.ViewHolder holder) { }

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) { }

            @Override
            public void onDestroy() { }
        };
    }
}
