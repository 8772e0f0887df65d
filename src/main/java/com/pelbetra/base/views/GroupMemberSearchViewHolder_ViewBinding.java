/*
 * Fills the five view fields of a GroupMemberSearchViewHolder from the row's root view and nulls
 * them on unbind, following ButterKnife's Unbinder contract. Only a constructor taking the source
 * view exists, because the holder is not itself a View. Each lookup throws when the id is missing,
 * and the typed lookups also throw when the view is of another class.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupMemberSearchViewHolder_ViewBinding implements Unbinder {
  private GroupMemberSearchViewHolder target;

  @UiThread
  public GroupMemberSearchViewHolder_ViewBinding(GroupMemberSearchViewHolder target, View source) {
    this.target = target;

    target.iconSearch = Utils.findRequiredViewAsType(source, R.id.delegate_group_member_search_icon, "field 'iconSearch'", ImageView.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.delegate_group_member_search_edit_text, "field 'searchField'", EditText.class);
    // The border field is a plain View, so an untyped lookup is enough here.
    target.border = Utils.findRequiredView(source, R.id.delegate_group_member_search_verified_border, "field 'border'");
    target.iconVerified = Utils.findRequiredViewAsType(source, R.id.delegate_group_member_search_verified_icon, "field 'iconVerified'", ImageView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.delegate_group_member_search_empty_state, "field 'emptyState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberSearchViewHolder target = this.target;
    // A repeated unbind is rejected because the first call nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconSearch = null;
    target.searchField = null;
    target.border = null;
    target.iconVerified = null;
    target.emptyState = null;
  }
}
