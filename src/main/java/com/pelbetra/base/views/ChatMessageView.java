/*
 * Shows a chat message's body in a link-aware text view with a URL preview view below it. setUp
 * stores the interaction listener, wires the text view's long-click, mention and URL callbacks,
 * gives both views the message, and hides everything when the body is empty. Both url callbacks
 * forward to the stored listener.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.delegates.AbstractGroupChatDelegate;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.utils.TextUtils;

public class ChatMessageView extends RelativeLayout implements LinkedTextView.OnWebUrlsListener {

  @BindView(R.id.view_chat_text_text)
  protected LinkedTextView text;

  @BindView(R.id.view_chat_url_view)
  protected UrlView urlView;

  /**
   * Set by setUp and read by the url callbacks, so a URL click before setUp would hit a null
   * listener.
   */
  private AbstractGroupChatDelegate.OnChatInteraction listener;

  public ChatMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_chat_text, this, true));
  }

  public ChatMessageView(Context context) {
    this(context, null);
  }

  public ChatMessageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setUp(ChatMessage chat, @ColorInt int chatTextLinkColor, AbstractGroupChatDelegate.OnChatInteraction listener) {
    // Passing null clears any long-click listener left on the text from an earlier setUp.
    setUp(chat, chatTextLinkColor, listener, null);
  }

  public void setUp(final ChatMessage chat, @ColorInt int chatTextLinkColor, final AbstractGroupChatDelegate.OnChatInteraction listener, View.OnLongClickListener clickListener) {
    this.listener = listener;

    // Text
    text.setOnLongClickListener(clickListener);
    // Every mention tap reports a reply click with position -1; the tapped username is not passed
    // on.
    text.setOnMentionListener(username -> listener.onChatReplyClicked(chat, -1));
    text.setOnUrlListener(this);
    text.setTextStyledForChat(chat, chatTextLinkColor);

    // URL View
    urlView.useUrlClickListener(true);
    urlView.setChat(chat);

    // The text and URL view are configured even when the view ends up GONE.
    setVisibility(TextUtils.isEmpty(chat.getBody()) ? GONE : VISIBLE);
  }

  public TextPaint getPaint() {
    // The text view's own paint is returned, with its size set to the displayed text size so that
    // measurements taken with it match the screen.
    TextPaint paint = text.getPaint();
    paint.setTextSize(text.getTextSize());
    return paint;
  }

  @Override // LinkedTextView.OnWebUrlsListener
  public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta urlMeta) {
    listener.onChatUrlClicked(span, urlMeta);
  }

  @Override
  public void url(String url) {
    listener.onChatUrlClicked(url);
  }
}
