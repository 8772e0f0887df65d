/*
 * Looks up the UserView of a block row by adapter_blocks_block_view_user_view and stores it in the
 * holder's userView field, failing with an exception if it is missing or not a UserView. unbind
 * nulls the field, and calling it twice throws.
 */
package com.pelbetra.base.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.UserView;

public class BlocksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlocksAdapter.ViewHolder target;

  @UiThread
  public BlocksAdapter$ViewHolder_ViewBinding(BlocksAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userView = Utils.findRequiredViewAsType(source, R.id.adapter_blocks_block_view_user_view, "field 'userView'", UserView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlocksAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userView = null;
  }
}
