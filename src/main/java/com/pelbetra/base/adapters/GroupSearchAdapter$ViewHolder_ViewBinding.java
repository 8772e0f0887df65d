/*
 * Wires the five views of a group search row into the fields of GroupSearchAdapter.ViewHolder and
 * clears them again, following ButterKnife's Unbinder contract. The constructor looks up each id
 * inside the row view and fails if a view is absent or of a different class. unbind nulls the
 * fields and can run only once.
 */
package com.pelbetra.base.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupSearchAdapter.ViewHolder target;

  @UiThread
  public GroupSearchAdapter$ViewHolder_ViewBinding(GroupSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted field name is used in its error message.
    target.iconContainer = Utils.findRequiredViewAsType(source, R.id.adapter_search_group_view_icon_container, "field 'iconContainer'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.adapter_search_group_view_icon, "field 'icon'", ImageView.class);
    target.groupInitials = Utils.findRequiredViewAsType(source, R.id.adapter_search_group_view_initials, "field 'groupInitials'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_search_group_view_name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.adapter_search_group_view_description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSearchAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconContainer = null;
    target.icon = null;
    target.groupInitials = null;
    target.name = null;
    target.description = null;
  }
}
