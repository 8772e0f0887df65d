/*
 * Contract for a registry that maps integer view types to AdapterDelegate instances and forwards a
 * RecyclerView adapter's create, bind, recycle and teardown calls to the matching delegate.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface DelegateManager<T> {

    void addDelegate(@NonNull AdapterDelegate<T> delegate, int type);

    AdapterDelegate<T> getDelegateForType(int type);

    RecyclerView.ViewHolder createViewHolderFromDelegate(@NonNull ViewGroup parent, int type);

    void bindViewHolderUsingDelegate(@NonNull RecyclerView.ViewHolder holder, T item, int position);

    void onDestroy();

    void onViewRecycled(@NonNull RecyclerView.ViewHolder holder);
}
