/*
 * Built on SimpleCallback with only LEFT swipes allowed. onChildDraw paints the given colour and
 * icon into the gap the row uncovers, then lets the default drawing move the row. A finished swipe
 * passes the adapter position to the listener; the row stays swiped out until the adapter is told
 * of a change.
 */
package com.pelbetra.base.views.touchhelpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * Swipes a row to the left over a coloured background with an icon, and reports the swiped
 * position to the listener.
 */
public class SwipeTouchCallback extends ItemTouchHelper.SimpleCallback {

  private final ColorDrawable background;
  private final Drawable icon;
  private final OnSwipeListener listener;

  public SwipeTouchCallback(@NonNull Context context, @ColorInt int color, @DrawableRes int iconRes,
                            @NonNull OnSwipeListener listener) {
    super(0, ItemTouchHelper.LEFT);
    this.background = new ColorDrawable(color);
    this.icon = ContextCompat.getDrawable(context, iconRes);
    this.listener = listener;
  }

  @Override
  public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
    return false;
  }

  @Override
  public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    // The position can be -1 (NO_POSITION) if the row has already left the adapter; the listener
    // receives it unchanged.
    listener.onSwiped(viewHolder.getAdapterPosition());
  }

  @Override
  public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          float dX, float dY, int actionState, boolean isCurrentlyActive) {
    View item = viewHolder.itemView;
    // Nothing is painted while the row is at rest with dX of 0.
    if (dX < 0) {
      // The background fills the space the row leaves behind; the icon sits centred in its height.
      background.setBounds(item.getRight() + (int) dX, item.getTop(), item.getRight(), item.getBottom());
      background.draw(c);
      if (icon != null) {
        // A 160px row with a 48px icon gives a margin of 56, so the icon sits 56px below the row's
        // top and 56px in from its right edge; it stays there, and the row, drawn over the
        // decoration, hides it until the drag uncovers it.
        int margin = (item.getHeight() - icon.getIntrinsicHeight()) / 2;
        int top = item.getTop() + margin;
        int right = item.getRight() - margin;
        icon.setBounds(right - icon.getIntrinsicWidth(), top, right, top + icon.getIntrinsicHeight());
        icon.draw(c);
      }
    }
    // super translates the row by dX; without this call the row would stay where it is, on top of
    // the painted strip.
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
  }

  public interface OnSwipeListener {
    void onSwiped(int position);
  }
}
