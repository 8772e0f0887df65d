/*
 * Fills the container and text fields of a GroupMenuTagView and nulls them on unbind, following
 * ButterKnife's Unbinder contract. The one-argument constructor searches the view itself and the
 * other a given root. A missing id or a view of the wrong type throws during binding.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupMenuTagView_ViewBinding implements Unbinder {
  private GroupMenuTagView target;

  @UiThread
  public GroupMenuTagView_ViewBinding(GroupMenuTagView target) {
    this(target, target);
  }

  @UiThread
  public GroupMenuTagView_ViewBinding(GroupMenuTagView target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.group_menu_tag_container, "field 'container'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.group_menu_tag_text_view, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMenuTagView target = this.target;
    // A second unbind throws, since the first already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.textView = null;
  }
}
