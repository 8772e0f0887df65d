/*
 * Routes view creation, binding and recycling to delegates chosen by view type, leaving subclasses
 * to register delegates and map positions to view types. The DelegateManager holds the mapping
 * from view type to delegate. onDestroy forwards teardown to it, and overriders must call super.
 */
package com.pelbetra.base.adapters;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.BaseDelegateManager;
import com.pelbetra.base.adapters.delegates.DelegateManager;

public abstract class BaseDelegateAdapter<T> extends BaseRecyclerAdapter<T> {

  private DelegateManager<T> delegateManager = new BaseDelegateManager<>();

  /**
   * Package-private; subclasses in this package call it from their constructors, so delegates are
   * registered before RecyclerView asks for the first view holder.
   */
  void addDelegate(AdapterDelegate<T> adapterDelegate, int viewType) {
    delegateManager.addDelegate(adapterDelegate, viewType);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return delegateManager.createViewHolderFromDelegate(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    delegateManager.bindViewHolderUsingDelegate(holder, getItem(position), position);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    delegateManager.onViewRecycled(holder);
  }

  @CallSuper
  public void onDestroy() {
    delegateManager.onDestroy();
  }
}
