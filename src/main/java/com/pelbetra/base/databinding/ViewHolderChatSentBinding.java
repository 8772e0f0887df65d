/*
 * Turns the view_holder_chat_sent layout into typed references for a sent chat row. The row has
 * ten child views, with no mention badge or options view, unlike the received row. inflate builds
 * the tree from the layout and passes it to bind. bind finds each child by id in a fixed order and
 * constructs the binding only when all ten are present; otherwise it throws an exception naming
 * the first missing id. getRoot returns the FrameLayout at the top of the tree.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbetra.base.R;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.chat_views.ChatMediaView;

import io.github.florent37.shapeofview.shapes.CircleView;
import io.github.florent37.shapeofview.shapes.RoundRectView;

public final class ViewHolderChatSentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinkedTextView viewHolderChatSentBody;

  @NonNull
  public final RoundRectView viewHolderChatSentBodyContainer;

  @NonNull
  public final RelativeLayout viewHolderChatSentContainer;

  @NonNull
  public final AppCompatImageView viewHolderChatSentIcon;

  @NonNull
  public final CircleView viewHolderChatSentIconContainer;

  @NonNull
  public final ChatMediaView viewHolderChatSentMedia;

  @NonNull
  public final RoundRectView viewHolderChatSentMediaContainer;

  @NonNull
  public final RelativeLayout viewHolderChatSentPresence;

  @NonNull
  public final AppCompatTextView viewHolderChatSentTime;

  @NonNull
  public final FrameLayout viewHolderChatSentUser;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null. The
   * non-null annotations on the public fields rely on that.
   */
  private ViewHolderChatSentBinding(@NonNull FrameLayout rootView,
      @NonNull LinkedTextView viewHolderChatSentBody,
      @NonNull RoundRectView viewHolderChatSentBodyContainer,
      @NonNull RelativeLayout viewHolderChatSentContainer,
      @NonNull AppCompatImageView viewHolderChatSentIcon,
      @NonNull CircleView viewHolderChatSentIconContainer,
      @NonNull ChatMediaView viewHolderChatSentMedia,
      @NonNull RoundRectView viewHolderChatSentMediaContainer,
      @NonNull RelativeLayout viewHolderChatSentPresence,
      @NonNull AppCompatTextView viewHolderChatSentTime, @NonNull FrameLayout viewHolderChatSentUser) {
    this.rootView = rootView;
    this.viewHolderChatSentBody = viewHolderChatSentBody;
    this.viewHolderChatSentBodyContainer = viewHolderChatSentBodyContainer;
    this.viewHolderChatSentContainer = viewHolderChatSentContainer;
    this.viewHolderChatSentIcon = viewHolderChatSentIcon;
    this.viewHolderChatSentIconContainer = viewHolderChatSentIconContainer;
    this.viewHolderChatSentMedia = viewHolderChatSentMedia;
    this.viewHolderChatSentMediaContainer = viewHolderChatSentMediaContainer;
    this.viewHolderChatSentPresence = viewHolderChatSentPresence;
    this.viewHolderChatSentTime = viewHolderChatSentTime;
    this.viewHolderChatSentUser = viewHolderChatSentUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderChatSentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root are not turned into layout params here.
    // They are set when the root is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderChatSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting it use the parent for layout
    // params. The attaching happens in the addView call below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_holder_chat_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups follow the declaration order of the fields, and the first one that fails decides
   * the error. For example, with body, containers, icon and media present but presence absent, id
   * holds view_holder_chat_sent_presence when the block is left.
   */
  @NonNull
  public static ViewHolderChatSentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break from this labelled block jumps past the return. Code after the block therefore runs
    // only on a failed lookup, with id set to the id that failed.
    missingId: {
      id = R.id.view_holder_chat_sent_body;
      LinkedTextView viewHolderChatSentBody = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatSentBody == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_sent_body_container;
      RoundRectView viewHolderChatSentBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatSentBodyContainer == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_sent_container;
      RelativeLayout viewHolderChatSentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatSentContainer == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_sent_icon;
      AppCompatImageView viewHolderChatSentIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatSentIcon == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_sent_icon_container;
      CircleView viewHolderChatSentIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatSentIconContainer == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_sent_media;
      ChatMediaView viewHolderChatSentMedia = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatSentMedia == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_sent_media_container;
      RoundRectView viewHolderChatSentMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatSentMediaContainer == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_sent_presence;
      RelativeLayout viewHolderChatSentPresence = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatSentPresence == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_sent_time;
      AppCompatTextView viewHolderChatSentTime = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatSentTime == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_sent_user;
      FrameLayout viewHolderChatSentUser = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatSentUser == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root must itself be a FrameLayout,
      // otherwise the cast throws ClassCastException instead of the missing-view error.
      return new ViewHolderChatSentBinding((FrameLayout) rootView, viewHolderChatSentBody,
          viewHolderChatSentBodyContainer, viewHolderChatSentContainer, viewHolderChatSentIcon,
          viewHolderChatSentIconContainer, viewHolderChatSentMedia,
          viewHolderChatSentMediaContainer, viewHolderChatSentPresence, viewHolderChatSentTime,
          viewHolderChatSentUser);
    }
    // Turns the numeric id into its package:type/entry resource name, so the exception message
    // points at the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
