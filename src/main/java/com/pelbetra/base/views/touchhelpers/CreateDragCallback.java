/*
 * Lets ItemTouchHelper drag rows below the header up and down. Each step swaps two entries in the
 * adapter's list. The whole list is refreshed once the drop ends.
 */
package com.pelbetra.base.views.touchhelpers;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.pelbetra.base.adapters.CreateAdapter;

import java.util.Collections;

/**
 * Reorders the body items of the create list by dragging; the header row at position 0 stays.
 */
public class CreateDragCallback extends ItemTouchHelper.Callback {

  private final CreateAdapter adapter;

  public CreateDragCallback(@NonNull CreateAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    // Position 0 is the header; a row already gone from the adapter reports -1 (NO_POSITION) and
    // gets no flags either.
    if (viewHolder.getAdapterPosition() <= 0) {
      return 0;
    }
    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
  }

  @Override
  public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
    int from = viewHolder.getAdapterPosition();
    int to = target.getAdapterPosition();
    // A body row dragged over the header is refused, so the header never leaves position 0.
    if (from <= 0 || to <= 0) {
      return false;
    }
    // The swap changes adapter.getItems in place, so that list must be the one the adapter draws
    // from.
    Collections.swap(adapter.getItems(), from, to);
    adapter.notifyItemMoved(from, to);
    return true;
  }

  @Override
  public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

  }

  @Override
  public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    super.clearView(recyclerView, viewHolder);
    // A full change makes the adapter mirror the new first body item in its header; it is posted
    // so that it does not run while the list is still settling the drop.
    recyclerView.post(adapter::notifyDataSetChanged);
  }
}
