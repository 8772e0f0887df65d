/*
 * Lists user and community pairs in an account picker sheet, one row per pair, inflated from
 * view_account_picker_user with its views bound by ButterKnife in the ViewHolder. Choosing a row
 * that is not the current account hands its user to the Listener given at construction.
 * rootCommunity decides how each row title is written.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.views.UserViewRounded;

import java.util.Locale;

public class AccountPickerSheetAdapter extends BaseRecyclerAdapter<Pair<User, Community>> {
  private Context   context;
  private Listener  listener;
  private Community rootCommunity;

  public AccountPickerSheetAdapter(Context context, Listener listener, Community rootCommunity) {
    this.context = context;
    this.listener = listener;
    this.rootCommunity = rootCommunity;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_account_picker_user, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    ViewHolder   holder    = (ViewHolder) viewHolder;
    Pair<User, Community> pair = getItem(i);

    // For a multi community the title joins the pair's community name with the lower-cased root
    // name, e.g. community Art under root Hub gives "Art hub"; otherwise the user's named display
    // is shown.
    if (rootCommunity.isMulti()) {
      holder.name.setText(String.format(Locale.US, "%s %s", pair.second.getName(), rootCommunity.getName()
          .toLowerCase()));
    } else {
      holder.name.setText(pair.first.getNamedDisplay());
    }

    holder.icon.setUp(pair.first, pair.second.getAccentColor(), false, true);
    holder.username.setText(pair.first.getUsernameDisplay());
    // The current account gets the detail icon and no click listener, so tapping its row does
    // nothing; every other row reports its user.
    holder.detailIcon.setVisibility(!pair.first.isCurrent(context) ? View.INVISIBLE : View.VISIBLE);
    holder.itemView.setOnClickListener(pair.first.isCurrent(context) ? null : v -> listener.onUserSelected(pair.first));
  }


  protected static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.view_account_picker_user_icon)
    protected UserViewRounded icon;
    @BindView(R.id.view_account_picker_user_name)
    protected TextView        name;
    @BindView(R.id.view_account_picker_user_username)
    protected TextView        username;
    @BindView(R.id.view_account_picker_user_detail_image)
    protected ImageView       detailIcon;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface Listener {
    void onUserSelected(User user);
  }
}
