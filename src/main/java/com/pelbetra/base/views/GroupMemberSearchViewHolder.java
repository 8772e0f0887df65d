/*
 * Holds the search row of a member list: a text field, a search icon, a verified-filter icon with
 * its border, and an empty-state label. setUp resets the icon tint and hint and routes taps on the
 * verified icon to the listener. Text changes are exposed as an RxJava stream. The other methods
 * let the owner show the keyboard, switch the filter look, and read or set the query and the
 * verified icon's colour filter.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.ColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupMemberSearchAdapter;
import com.pelbetra.base.utils.AndroidUtils;

import io.reactivex.Observable;

public class GroupMemberSearchViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.delegate_group_member_search_icon)
  ImageView iconSearch;

  @BindView(R.id.delegate_group_member_search_edit_text)
  EditText searchField;

  @BindView(R.id.delegate_group_member_search_verified_border)
  View border;

  @BindView(R.id.delegate_group_member_search_verified_icon)
  ImageView iconVerified;

  @BindView(R.id.delegate_group_member_search_empty_state)
  TextView emptyState;

  private Context context;

  public GroupMemberSearchViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    context = itemView.getContext();
  }

  public void setUp(GroupMemberSearchAdapter.OnSearchInteraction listener) {
    iconSearch.setColorFilter(ContextCompat.getColor(context, R.color.image_no_color));
    // Starts in the unfiltered look; the name argument is only used in the hint when the filter is
    // on.
    toggleVerifiedFilter(false, "");
    iconVerified.setOnClickListener(v -> {
      // Without a listener the tap does nothing.
      if (listener != null) {
        listener.onTouchVerifiedFilter();
      }
    });
  }

  public Observable<CharSequence> getTextObservable() {
    // RxTextView.textChanges emits the current text on subscription and then each change, and must
    // be subscribed on the main thread.
    return RxTextView.textChanges(searchField);
  }

  public void setVerifiedVisibility(int visibility) {
    iconVerified.setVisibility(visibility);
    border.setVisibility(visibility);
  }

  public void toggleVerifiedFilter(boolean isOn, String verifiedName) {
    iconVerified.setColorFilter(ContextCompat.getColor(context, isOn ? R.color.group_search_filter : R.color.image_no_color));
    searchField.setHint(isOn ? context.getString(R.string.group_member_search_verified, verifiedName) : context.getString(R.string.group_member_search));
  }

  public void drawKeyboard() {
    searchField.requestFocus();
    // Focus is requested at once, and the keyboard is shown 100 ms later from the field's own
    // message queue.
    searchField.postDelayed(() -> AndroidUtils.showKeyboard(searchField), 100);
  }

  public void drawEmptyState(boolean shouldShow, String timeExpired) {
    emptyState.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    // A null or empty text keeps the previous label, so hiding the state with an empty string does
    // not clear it.
    if (!TextUtils.isEmpty(timeExpired)) {
      emptyState.setText(timeExpired);
    }
  }

  public void setSearchText(String query) {
    searchField.setText(query);
  }

  public String getSearchText() {
    return searchField.getText().toString();
  }

  public void setVerifiedColorFilter(ColorFilter filter) {
    // Replaces whatever tint toggleVerifiedFilter last applied, so the on/off colour is lost until
    // the next toggle.
    iconVerified.setColorFilter(filter);
  }

  public ColorFilter getVerifiedColorFilter() {
    return iconVerified.getColorFilter();
  }
}
