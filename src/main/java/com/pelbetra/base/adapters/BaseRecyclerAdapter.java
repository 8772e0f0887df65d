/*
 * Keeps adapter items in a list for order and position and mirrors them in a HashSet for quick
 * membership checks, notifying RecyclerView after each change. Both collections rely on the item
 * type's equals and hashCode. Single adds and removes send item-level notifications, while addAll,
 * swapItems and clear redraw the whole list.
 */
package com.pelbetra.base.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseRecyclerAdapter<T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements LanteniaAdapter<T> {

  List<T> items = new ArrayList<>();
  Set<T> set = new HashSet<>();

  public interface Matcher<T> {
    int NO_MATCH = -1;
    boolean matches(T item);
  }

  /**
   * Adds without a duplicate check, unlike addAll.
   */
  public void add(T item) {
    items.add(item);
    set.add(item);
    notifyItemInserted(items.size()-1);
  }

  public void add(int position, T item) {
    items.add(position, item);
    set.add(item);
    notifyItemInserted(position);
  }

  public void set(int idx, T item) {
    items.set(idx, item);
    set.add(item);
    notifyItemChanged(idx);
  }

  /**
   * Skips items already present, e.g. adding [b, c] to [a, b] yields [a, b, c].
   */
  public void addAll(Collection<? extends T> newItems) {
    for (T item : newItems) {
      if (!set.contains(item)) {
        items.add(item);
        set.add(item);
      }
    }

    notifyDataSetChanged();
  }

  /**
   * Adopts the given list object rather than copying it, and a null list empties the adapter.
   */
  public void swapItems(List<T> newItems) {
    if (newItems == null) {
      newItems = new ArrayList<>();
    }

    items = newItems;
    set.clear();
    set.addAll(items);

    notifyDataSetChanged();
  }

  public boolean contains(T item) {
    return set.contains(item);
  }

  public T getItem(int position) {
    return items.get(position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public boolean remove(T item) {
    // 1. Check if the item really exists.
    int idx = items.indexOf(item);
    // indexOf and remove both match by equals, so the notified index is the position of the
    // removed entry.
    if (idx != -1) {
      items.remove(item);
      set.remove(item);
      notifyItemRemoved(idx);
      return true;
    } else {
      return false;
    }
  }

  public void clear() {
    items.clear();
    set.clear();
    notifyDataSetChanged();
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
  }

  /**
   * Returns the index of the first matching item, or NO_MATCH (-1) when none matches.
   */
  int findFirst(Matcher<T> matcher) {
    for (int i = 0; i < getItemCount(); i++) {
      T item = getItem(i);

      if (matcher.matches(item)) {
        return i;
      }
    }

    return Matcher.NO_MATCH;
  }

  public boolean update(@NonNull T item) {
    int idx = items.indexOf(item);

    if (idx >= 0) {
      set(idx, item);

      return true;
    }

    return false;
  }
}
