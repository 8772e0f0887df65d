/*
 * Shows autocomplete suggestions as either users or hashtags, never both at once: mType, set
 * through setType, decides the view type and which list supplies the count and the rows. Callers
 * fill the lists with setUsers or setTags and choose the mode; none of these setters notify the
 * RecyclerView. Tapping a row passes the user's username display or the hashtag's display tag to
 * the OnAutocompleteListener, which may be null.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.UserView;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteAdapter extends RecyclerView.Adapter {
  public enum Type {
    USER, HASHTAG
  }

  private static final String TAG = "AutocompleteAdapter";
  protected static final int VIEW_TYPE_USER = 0;
  protected static final int VIEW_TYPE_HASHTAG = 1;

  private List<User> mUsers;
  private List<Hashtag> mTags;
  private Context mContext;
  private LayoutInflater mInflater;
  private OnAutocompleteListener mListener;
  /**
   * Accent color applied to every user row.
   */
  private int color;

  /**
   * Starts as USER in the constructor.
   */
  private Type mType;

  public interface OnAutocompleteListener {
    public void onAutocomplete(String applyString);
  }


  public AutocompleteAdapter(Context context, @ColorInt int color) {
    mContext = context;
    mInflater = LayoutInflater.from(mContext);
    mUsers = new ArrayList<>();
    mTags = new ArrayList<>();
    mType = Type.USER;
    this.color = color;
  }

  public void setType(@NonNull Type type) {
    this.mType = type;
  }

  public Type getType() {
    return this.mType;
  }

  /**
   * Copies the entries into the adapter's own list, so later changes to the caller's list do not
   * show here.
   */
  public void setUsers(List<User> users) {
    mUsers.clear();
    mUsers.addAll(users);
  }

  /**
   * Hands out the internal list itself, so edits made through it change what the adapter shows.
   */
  public List<User> getUsers() {
    return this.mUsers;
  }

  public void setTags(List<Hashtag> tags) {
    mTags.clear();
    mTags.addAll(tags);
  }

  public List<Hashtag> getTags() {
    return mTags;
  }

  /**
   * The listener is captured when rows are bound, so rows already on screen keep the listener they
   * were bound with until they are bound again.
   */
  public void setOnAutocompleteListener(@Nullable OnAutocompleteListener listener) {
    mListener = listener;
  }

  public OnAutocompleteListener getOnAutocompleteListener() {
    return mListener;
  }

  @Override
  public int getItemViewType(int position) {
    // All rows share one view type because the mode, not the position, decides it.
    switch (getType()) {
      case USER:
        return VIEW_TYPE_USER;
      case HASHTAG:
        return VIEW_TYPE_HASHTAG;
      default:
        return VIEW_TYPE_USER;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case VIEW_TYPE_USER:
        return new UserSearchItemViewHolder(mInflater.inflate(R.layout.adapter_autocomplete_user_view, parent, false));
      case VIEW_TYPE_HASHTAG:
        return new HashtagSearchItemViewHolder(mInflater.inflate(R.layout.adapter_autocomplete_hashtag_view, parent, false));
      default:
        // Unreached while getItemViewType returns only the two constants above.
        return null;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The holder's class picks the list, and position is an index into that list as sized by
    // getItemCount.
    if (holder instanceof UserSearchItemViewHolder) {
      User user = getUsers().get(position);

      ((UserSearchItemViewHolder) holder).bind(user, color, mListener);
    } else if (holder instanceof HashtagSearchItemViewHolder) {
      Hashtag hashtag = getTags().get(position);

      ((HashtagSearchItemViewHolder) holder).bind(hashtag, mListener);
    }
  }

  @Override
  public int getItemCount() {
    switch (getType()) {
      case USER:
        return mUsers.size();
      case HASHTAG:
        return mTags.size();
      default:
        return 0;
    }
  }

  protected static class UserSearchItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.user_view)
    public UserView userView;

    public UserSearchItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(final User user, int accentColor, final OnAutocompleteListener listener) {
      // The null check runs on each tap, so a null listener makes the row inert rather than
      // crashing.
      final View.OnClickListener clickListener = (v) -> {
        if (listener != null) {
          listener.onAutocomplete(user.getUsernameDisplay());
        }
      };

      userView.setUser(user);
      userView.setAccentColor(accentColor);

      userView.setOnClickListener(clickListener);
    }
  }

  protected static class HashtagSearchItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.hashtag)
    public TextView textView;

    public HashtagSearchItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(final Hashtag hashtag, final OnAutocompleteListener listener) {
      // The same display tag is shown in the row and sent on tap.
      textView.setText(hashtag.getDisplayTag());
      textView.setOnClickListener((v) -> {
        if (listener != null) {
          listener.onAutocomplete(hashtag.getDisplayTag());
        }
      });
    }
  }

}
