/*
 * Lets ItemTouchHelper track a leftward drag on message rows but never completes a swipe, because
 * both thresholds are out of reach. onChildDraw moves only the row's container and caps the drag
 * at 80dp, and clearView puts the container back to zero when the gesture ends. The adapter is
 * kept only so a row can be redrawn if onSwiped ever runs.
 */
package com.pelbetra.base.views.touchhelpers;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.pelbetra.base.adapters.GroupChatAdapter;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.AbstractChatViewHolder;

/**
 * Slides a message's container to the left, up to 80dp, to show what lies beside it (its time);
 * the row springs back on release and is never swiped away.
 */
public class ChatTouchCallback extends ItemTouchHelper.Callback {

  private final GroupChatAdapter adapter;

  public ChatTouchCallback(@NonNull GroupChatAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    // Only message rows slide; timestamps and introductions stay.
    return viewHolder instanceof AbstractChatViewHolder ? makeMovementFlags(0, ItemTouchHelper.LEFT) : 0;
  }

  @Override
  public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
    // getMovementFlags enables no drag directions, so this is never asked to reorder.
    return false;
  }

  @Override
  public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    // Not reached with the thresholds below; should it be, the row is drawn again in place.
    adapter.notifyItemChanged(viewHolder.getAdapterPosition());
  }

  @Override
  public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
    // A threshold of Float.MAX_VALUE is a share of the row width that no drag can reach, so
    // letting go never counts as a swipe.
    return Float.MAX_VALUE;
  }

  @Override
  public float getSwipeEscapeVelocity(float defaultValue) {
    // The fling speed needed is just as unreachable, so even a fast flick springs back.
    return Float.MAX_VALUE;
  }

  @Override
  public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          float dX, float dY, int actionState, boolean isCurrentlyActive) {
    // super.onChildDraw is not called, so the default translation of the whole itemView never
    // happens; Math.max caps the slide, so when 80dp is 160px a drag of -50 moves -50 and a drag
    // of -300 stops at -160.
    if (viewHolder instanceof AbstractChatViewHolder) {
      // Only the container moves, so the rest of the row stays where it is.
      ((AbstractChatViewHolder) viewHolder).getContainer()
          .setTranslationX(Math.max(dX, -AndroidUtils.dpToPx(80)));
    }
  }

  @Override
  public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    // super.clearView resets the itemView's translation, but the container is what moved, so it is
    // reset here as well.
    super.clearView(recyclerView, viewHolder);
    if (viewHolder instanceof AbstractChatViewHolder) {
      ((AbstractChatViewHolder) viewHolder).getContainer().setTranslationX(0);
    }
  }
}
