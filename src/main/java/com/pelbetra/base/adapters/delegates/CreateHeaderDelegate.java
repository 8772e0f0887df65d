/*
 * Shows the header entry of a create list using one CreateHeaderView supplied from outside instead
 * of an inflated layout. onCreateViewHolder wraps that same view, and onBindViewHolder pushes the
 * item into it directly, so every header holder this delegate makes shares one view.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.base.models.CreateItem;
import com.pelbetra.base.views.CreateHeaderView;

import java.util.List;

public class CreateHeaderDelegate extends AbstractCreateDelegate {

  private Context context;
  private CreateHeaderView headerView;

  public CreateHeaderDelegate(@NonNull Context context, @NonNull CreateHeaderView headerView) {
    super(context);

    this.context = context;
    this.headerView = headerView;
  }

  @Override
  public boolean isDelegateForItem(CreateItem item, int position, List<CreateItem> items) {
    return item.getType().equals(CreateItem.Type.HEADER);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new ViewHolder(headerView);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {

  }

  @Override
  public void onBindViewHolder(CreateItem item, int position, RecyclerView.ViewHolder viewHolder) {
    // Binding writes to the stored headerView, not to the holder passed in; this works because the
    // holder wraps that same view.
    headerView.setCreateItem(item);
  }

  @Override
  public void onDestroy() {

  }

  protected class ViewHolder extends RecyclerView.ViewHolder {
    ViewHolder(View v) {
      super(v);
    }
  }
}
