/*
 * Two-line chat summary: the other participants' display names, and how long ago the last message
 * arrived, as relative text from PrettyTime. setUp removes the viewing user from a copy of the
 * chat's user list, picks the single or multi label by how many users remain, and fills the detail
 * line separately.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class ChatConversationLabelView extends LinearLayout {
  @BindView(R.id.view_chat_conversation_label_handles) protected AppCompatTextView handlesLabel;
  @BindView(R.id.view_chat_conversation_label_details) protected AppCompatTextView detailLabel;

  private PrettyTime prettyTime;

  public ChatConversationLabelView(Context context) {
    this(context, null);
  }

  public ChatConversationLabelView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatConversationLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_chat_conversation_label, this, true);
    ButterKnife.bind(this, this);

    prettyTime = new PrettyTime();
  }

  public void setUp(ChatUser cU, User user) {
    if (ListUtils.notEmpty(cU.getChat().getUsers())) {
      // Copying keeps remove from altering the chat's own list; remove drops only the first
      // element equal to user, and nothing if user is absent.
      List<User> users = new ArrayList<>(cU.getChat().getUsers());
      users.remove(user);
      // With no other users left, neither label branch runs and handlesLabel keeps its earlier
      // text.
      if (users.size() == 1) {
        setUpUserSingleLabel(users.get(0));
      } else if (users.size() > 1) {
        // Not reached when no other users remain, since the multi label needs at least two
        // users.
        setUpUserMultiLabel(users);
      }
    }

    setUpDetailLabel(cU);
  }

  private void setUpUserSingleLabel(User user) {
    SpannableString string = new SpannableString(user.getUsernameDisplay());
    string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), 0);
    handlesLabel.setText(string);
  }

  private void setUpUserMultiLabel(List<User> users) {
    String name;
    // E.g. five users pass the first two names and 3 to the numbered string; exactly two users use
    // the plain two-name string.
    if (users.size() <= 2) {
      name = getContext().getString(
        R.string.view_chat_conversation_label_handles,
        users.get(0).getUsernameDisplay(),
        users.get(1).getUsernameDisplay());
    } else {
      name = getContext().getString(
        R.string.view_chat_conversation_label_handles_with_number,
        users.get(0).getUsernameDisplay(),
        users.get(1).getUsernameDisplay(),
        users.size() - 2);
    }
    // The formatted string is parsed as HTML, so markup in the resource is rendered.
    handlesLabel.setText(Html.fromHtml(name));
  }

  private void setUpDetailLabel(ChatUser cU) {
    if (cU.getChat() != null
      && cU.getChat().getLastMessageAt() != null) {
      // The detail line is left unchanged when the chat or its last message time is missing.
      String lastMessageAt = prettyTime.format(cU.getChat().getLastMessageAt().toDate());
      detailLabel.setText(lastMessageAt);
    }
  }
}
