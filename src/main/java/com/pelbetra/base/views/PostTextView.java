/*
 * Shows a post's title and body as linked text and hides the whole view when both are empty. Long
 * bodies can be clipped, with a separate clip view made visible. Taps are forwarded as content
 * clicks unless text is selected, and URL, mention and hashtag taps all go to one listener.
 * fixedFont and shouldClip are read only when setPost runs, so setFixedFont and the clip flag must
 * be set before the post is applied.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

/**
 * view for displaying post text title and body
 */
public class PostTextView extends AbstractPostView {

  @BindView(R.id.view_post_text_title)
  LinkedTextView title;
  @BindView(R.id.view_post_text_body)
  LinkedTextView body;
  @BindView(R.id.view_post_text_clipped)
  TextView       clip;

  private float   fixedFont;
  private boolean shouldClip;

  public PostTextView(@NonNull Context context, @NonNull Community thisCommunity,
                      @NonNull Post thisPost) {
    super(context, thisCommunity, thisPost);
    // At this point fixedFont is 0 and shouldClip is false, because neither has been assigned yet.
    setCommunity(thisCommunity);
    setPost(thisPost);
  }

  public PostTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PostTextView(@NonNull Context context, @Nullable AttributeSet attrs,
                      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setup(Community thisCommunity, Post thisPost, boolean shouldClipBody) {
    // The flag is stored before delegating, so any setPost reached through super.setup reads the
    // new value.
    shouldClip = shouldClipBody;
    super.setup(thisCommunity, thisPost);
  }

  @Override
  public void setPost(Post thisPost) {
    // thisPost must be non-null. A null or zero-length title or body counts as empty.
    if (TextUtils.isEmpty(thisPost.title) && TextUtils.isEmpty(thisPost.body)) {
      //If there isn't a title or body, don't show text
      setVisibility(GONE);
    } else {
      // The fixed size is applied before the text is set, so the text is rendered at that size.
      title.setFixedFontSize(fixedFont);
      body.setFixedFontSize(fixedFont);

      setVisibility(VISIBLE);
      setTitle(thisPost);
      setBody(thisPost, shouldClip);
    }
  }

  @Override
  public void setContentClickListener(View.OnClickListener contentClickListener) {
    super.setContentClickListener(contentClickListener);

    //only forward clicks when no text is selected
    title.setOnClickListener(v -> {
      // Both ends are -1 when the text has no selection, so a tap that ends a selection is not
      // treated as a click.
      if (title.getSelectionStart() == -1 && title.getSelectionEnd() == -1) {
        contentClickListener.onClick(title);
      }
    });
    body.setOnClickListener(v -> {
      if (body.getSelectionStart() == -1 && body.getSelectionEnd() == -1) {
        contentClickListener.onClick(body);
      }
    });

    // The clip view has no selectable text, so its taps go straight to the listener.
    clip.setOnClickListener(contentClickListener);
  }

  public void setTextInteractionListener(LinkedTextView.OnInteractionListener listener) {

    title.setOnUrlListener(listener);
    title.setOnMentionListener(listener);
    title.setOnHashtagListener(listener);

    body.setOnUrlListener(listener);
    body.setOnMentionListener(listener);
    body.setOnHashtagListener(listener);
  }

  public void setFixedFont(float fontSize) {
    fixedFont = fontSize;
  }

  protected void setTitle(Post thisPost) {
    title.setTextStyledForPost(thisPost, community.getAccentColor(), true, false);
  }

  protected void setBody(Post thisPost, boolean shouldClipBody) {
    // Clipping needs the flag and a body longer than 250 characters. A 300-character body with the
    // flag set is clipped and shows the clip view. A body of exactly 250 characters is not
    // clipped. This local takes precedence over the field inside this method.
    final boolean shouldClip = shouldClipBody && thisPost.body != null && thisPost.body.length() > 250;

    clip.setVisibility(shouldClip ? VISIBLE : GONE);
    body.setTextStyledForPost(thisPost, community.getAccentColor(), false, shouldClip);
  }

  @Override
  int getLayoutResource() {
    return R.layout.view_post_text;
  }

}
