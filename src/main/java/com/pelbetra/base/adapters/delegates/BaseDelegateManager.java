/*
 * Maps integer view types to AdapterDelegates and routes RecyclerView's create, bind and recycle
 * calls to the delegate registered for each type. Bind and recycle take the type from
 * holder.getItemViewType(), so the holder must have been created for a registered type. A lookup
 * of an unregistered type through these routes throws IllegalArgumentException, while
 * getDelegateForType returns null instead.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

public class BaseDelegateManager<T> implements DelegateManager<T> {

    private SparseArray<AdapterDelegate<T>> delegates = new SparseArray<>();

    public void addDelegate(AdapterDelegate<T> delegate, int viewType) {
        // Registering a second delegate under the same view type replaces the first one.
        delegates.put(viewType, delegate);
    }

    public AdapterDelegate<T> getDelegateForType(int viewType) {
        return delegates.get(viewType);
    }

    public RecyclerView.ViewHolder createViewHolderFromDelegate(ViewGroup parent, int viewType) {
        return getDelegateForViewOrThrow(viewType).onCreateViewHolder(parent);
    }

    public void bindViewHolderUsingDelegate(RecyclerView.ViewHolder holder, T item, int position) {
        // The delegate is found from the holder's own view type, not from the item, so it is the
        // same delegate that created the holder.
        getDelegateForViewOrThrow(holder.getItemViewType()).onBindViewHolder(item, position, holder);
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        getDelegateForViewOrThrow(holder.getItemViewType()).onViewRecycled(holder);
    }

    public void onDestroy() {
        // Walks the stored keys by index, so each registered delegate gets exactly one onDestroy
        // call.
        for (int i=0; i<delegates.size(); i++) {
            int key = delegates.keyAt(i);
            delegates.get(key).onDestroy();
        }
    }

    /**
     * Turns a missing registration into an exception that names the view type, for example "No
     * delegate found for 3".
     */
    private AdapterDelegate<T> getDelegateForViewOrThrow(int viewType) {
        AdapterDelegate<T> delegate = getDelegateForType(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("No delegate found for " + viewType);
        }
        return delegate;
    }
}
