/*
 * Turns the view_holder_chat_received layout into typed references, so code filling a received
 * chat row can reach its text, media, icon, name, time, presence and option views without repeated
 * id lookups. inflate builds the tree from the layout and hands it to bind. bind resolves thirteen
 * child ids in a fixed order and either constructs the binding with all of them or throws an
 * exception naming the first id it could not find. The binding only holds references into the
 * inflated tree, and getRoot returns the FrameLayout at its top.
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
import com.pelbetra.base.views.chat_views.ChatOptionsView;

import io.github.florent37.shapeofview.shapes.CircleView;
import io.github.florent37.shapeofview.shapes.RoundRectView;

public final class ViewHolderChatReceivedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinkedTextView viewHolderChatReceivedBody;

  @NonNull
  public final RoundRectView viewHolderChatReceivedBodyContainer;

  @NonNull
  public final RelativeLayout viewHolderChatReceivedContainer;

  @NonNull
  public final AppCompatImageView viewHolderChatReceivedIcon;

  @NonNull
  public final CircleView viewHolderChatReceivedIconContainer;

  @NonNull
  public final ChatMediaView viewHolderChatReceivedMedia;

  @NonNull
  public final RoundRectView viewHolderChatReceivedMediaContainer;

  @NonNull
  public final CircleView viewHolderChatReceivedMention;

  @NonNull
  public final AppCompatTextView viewHolderChatReceivedName;

  @NonNull
  public final ChatOptionsView viewHolderChatReceivedOptions;

  @NonNull
  public final RelativeLayout viewHolderChatReceivedPresence;

  @NonNull
  public final AppCompatTextView viewHolderChatReceivedTime;

  @NonNull
  public final FrameLayout viewHolderChatReceivedUser;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null. The non-null annotations on the fields rest on that check.
   */
  private ViewHolderChatReceivedBinding(@NonNull FrameLayout rootView,
      @NonNull LinkedTextView viewHolderChatReceivedBody,
      @NonNull RoundRectView viewHolderChatReceivedBodyContainer,
      @NonNull RelativeLayout viewHolderChatReceivedContainer,
      @NonNull AppCompatImageView viewHolderChatReceivedIcon,
      @NonNull CircleView viewHolderChatReceivedIconContainer,
      @NonNull ChatMediaView viewHolderChatReceivedMedia,
      @NonNull RoundRectView viewHolderChatReceivedMediaContainer,
      @NonNull CircleView viewHolderChatReceivedMention,
      @NonNull AppCompatTextView viewHolderChatReceivedName,
      @NonNull ChatOptionsView viewHolderChatReceivedOptions,
      @NonNull RelativeLayout viewHolderChatReceivedPresence,
      @NonNull AppCompatTextView viewHolderChatReceivedTime,
      @NonNull FrameLayout viewHolderChatReceivedUser) {
    this.rootView = rootView;
    this.viewHolderChatReceivedBody = viewHolderChatReceivedBody;
    this.viewHolderChatReceivedBodyContainer = viewHolderChatReceivedBodyContainer;
    this.viewHolderChatReceivedContainer = viewHolderChatReceivedContainer;
    this.viewHolderChatReceivedIcon = viewHolderChatReceivedIcon;
    this.viewHolderChatReceivedIconContainer = viewHolderChatReceivedIconContainer;
    this.viewHolderChatReceivedMedia = viewHolderChatReceivedMedia;
    this.viewHolderChatReceivedMediaContainer = viewHolderChatReceivedMediaContainer;
    this.viewHolderChatReceivedMention = viewHolderChatReceivedMention;
    this.viewHolderChatReceivedName = viewHolderChatReceivedName;
    this.viewHolderChatReceivedOptions = viewHolderChatReceivedOptions;
    this.viewHolderChatReceivedPresence = viewHolderChatReceivedPresence;
    this.viewHolderChatReceivedTime = viewHolderChatReceivedTime;
    this.viewHolderChatReceivedUser = viewHolderChatReceivedUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderChatReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML have no parent to turn them into
    // layout params. Whoever later adds the root to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderChatReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent while passing false makes the inflater build matching layout params
    // without attaching. The manual addView that follows does the attaching, so attachToParent
    // true with a null parent cannot work.
    View root = inflater.inflate(R.layout.view_holder_chat_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree that was inflated elsewhere from this layout. The lookups run in the
   * same order as the fields are declared, so when several views are missing the exception names
   * the earliest. For example, if the body is found but body_container is not, control leaves the
   * block with id holding view_holder_chat_received_body_container.
   */
  @NonNull
  public static ViewHolderChatReceivedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labelled block serves as an early exit. Any break skips the return at its end, so the
    // code after the block runs only when a lookup returned null, with id still set to that
    // lookup's id.
    missingId: {
      id = R.id.view_holder_chat_received_body;
      LinkedTextView viewHolderChatReceivedBody = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatReceivedBody == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_received_body_container;
      RoundRectView viewHolderChatReceivedBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatReceivedBodyContainer == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_received_container;
      RelativeLayout viewHolderChatReceivedContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatReceivedContainer == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_received_icon;
      AppCompatImageView viewHolderChatReceivedIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatReceivedIcon == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_received_icon_container;
      CircleView viewHolderChatReceivedIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatReceivedIconContainer == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_received_media;
      ChatMediaView viewHolderChatReceivedMedia = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatReceivedMedia == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_received_media_container;
      RoundRectView viewHolderChatReceivedMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatReceivedMediaContainer == null) {
        break missingId;
      }

      // Like every lookup here, this one is required. A layout variant that leaves out this badge
      // makes bind throw rather than bind with a null field.
      id = R.id.view_holder_chat_received_mention;
      CircleView viewHolderChatReceivedMention = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatReceivedMention == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_received_name;
      AppCompatTextView viewHolderChatReceivedName = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatReceivedName == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_received_options;
      ChatOptionsView viewHolderChatReceivedOptions = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatReceivedOptions == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_received_presence;
      RelativeLayout viewHolderChatReceivedPresence = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatReceivedPresence == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_received_time;
      AppCompatTextView viewHolderChatReceivedTime = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatReceivedTime == null) {
        break missingId;
      }

      id = R.id.view_holder_chat_received_user;
      FrameLayout viewHolderChatReceivedUser = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderChatReceivedUser == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups returned non-null. The cast requires the root to be a
      // FrameLayout, so a tree with any other root type fails here with ClassCastException, not
      // with the missing-view message.
      return new ViewHolderChatReceivedBinding((FrameLayout) rootView, viewHolderChatReceivedBody,
          viewHolderChatReceivedBodyContainer, viewHolderChatReceivedContainer,
          viewHolderChatReceivedIcon, viewHolderChatReceivedIconContainer,
          viewHolderChatReceivedMedia, viewHolderChatReceivedMediaContainer,
          viewHolderChatReceivedMention, viewHolderChatReceivedName, viewHolderChatReceivedOptions,
          viewHolderChatReceivedPresence, viewHolderChatReceivedTime, viewHolderChatReceivedUser);
    }
    // getResourceName returns the full package:type/entry form of the failed id, so the message
    // ends with something like :id/view_holder_chat_received_time rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
