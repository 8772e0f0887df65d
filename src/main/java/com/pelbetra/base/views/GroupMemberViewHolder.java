/*
 * Binds one member row: an avatar loaded with Glide, a name coloured with the community colour, a
 * bio, and a follow button. The community and group colours are fixed for the holder's life at
 * construction. setUp runs for each member bound and replaces both click listeners, so a recycled
 * row reports the member it was last bound to.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupMemberSearchAdapter;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class GroupMemberViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.delegate_group_member_icon)
  AppCompatRoundedImageView icon;

  @BindView(R.id.delegate_group_member_name)
  TextView name;

  @BindView(R.id.delegate_group_member_bio)
  TextView biography;

  @BindView(R.id.delegate_group_member_button)
  ImageButton button;

  private Context context;
  private int colorCommunity;
  private int colorGroup;

  public GroupMemberViewHolder(View itemView, int communityColor, int groupColor) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    context = itemView.getContext();
    colorCommunity = communityColor;
    colorGroup = groupColor;
  }

  public void setUp(GroupUser member, boolean needsSensitive, GroupMemberSearchAdapter.OnRowClickListener listener) {
    Glide.with(context).load(member.getUser().getSquareIcon()).into(icon);
    name.setText(member.getUser().getNamedColorDisplay(colorCommunity));
    biography.setText(member.getBio());
    // A followed user gets a filled checkmark tinted with the group colour; anyone else gets an
    // outline in the neutral colour.
    button.setImageResource(member.getUser().isFollowing() ? R.drawable.ic_checkmark_circle : R.drawable.ic_checkmark_circle_outline);
    button.setColorFilter(member.getUser().isFollowing() ? colorGroup : ContextCompat.getColor(context, R.color.image_no_color));
    // When needsSensitive is true the follow button is hidden, but the row stays clickable.
    button.setVisibility(needsSensitive ? View.GONE : View.VISIBLE);
    button.setOnClickListener(v -> {
      // Both listeners do nothing when no listener was passed.
      if (listener != null) {
        listener.onTouchFollow(member.getUser());
      }
    });
    itemView.setOnClickListener(v -> {
      if (listener != null) {
        listener.onTouchUser(member.getUser());
      }
    });
  }
}
