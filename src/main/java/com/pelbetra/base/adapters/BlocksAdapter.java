/*
 * Lists users, each drawn in a UserView tinted with the community's accent color. Rows come from
 * the adapter_blocks_block_view layout, and a tap hands the row's user to the Listener set through
 * setListener.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.UserView;

public class BlocksAdapter extends BaseRecyclerAdapter<User> {
  private Context context;
  private Listener listener;
  private Community community;

  public BlocksAdapter(Context context, Community community) {
    this.context = context;
    this.community = community;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_blocks_block_view, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    ViewHolder holder = (ViewHolder) viewHolder;
    User user = getItem(i);

    holder.userView.setUser(user);
    holder.userView.setAccentColor(community.getAccentColor());
    // The listener field is read at tap time, so a listener set after binding still receives
    // clicks, and taps made before one is set are ignored.
    holder.userView.setOnClickListener(v -> {
      if (listener != null) {
        listener.onUserSelected(user);
      }
    });
  }

  /**
   * May be null to stop reporting taps.
   */
  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.adapter_blocks_block_view_user_view)
    protected UserView userView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface Listener {
    void onUserSelected(User user);
  }
}
