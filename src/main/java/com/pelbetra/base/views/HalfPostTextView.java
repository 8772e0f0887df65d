/*
 * Shows a post's title and body as two linked text views, hiding whichever one is empty. The
 * constructor inflates the layout into this view and binds both fields. setup then fills them from
 * a Post, colors hashtags and mentions with the community accent color, and routes hashtag,
 * mention and URL taps to the given listener. Click listeners set on this view are passed on to
 * the two text views instead of being kept by the layout.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public class HalfPostTextView extends RelativeLayout {

  @BindView(R.id.view_half_post_text_title) protected LinkedTextView title;
  @BindView(R.id.view_half_post_text_body) protected LinkedTextView body;

  public HalfPostTextView(Context context) {
    this(context, null);
  }

  public HalfPostTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HalfPostTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init();
  }

  private void init() {
    final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_half_post_text, this);
    ButterKnife.bind(this, view);
  }

  /**
   * post must be non-null; community and listener are only used for a non-empty title or body. A
   * null or empty text just hides its view, so a post with neither shows nothing.
   */
  public void setup(final Post post, final Community community, final PostCardView.OnInteractionListener listener) {
    if(TextUtils.isEmpty(post.title)) {
      title.setVisibility(GONE);
    } else {
      title.setVisibility(VISIBLE);
      title.setText(post.title);
      title.setOnHashtagListener(listener);
      title.setOnMentionListener(listener);
      title.setOnUrlListener(listener);
      title.setHashtagLinkColor(community.getAccentColor());
      title.setMentionLinkColor(community.getAccentColor());
      // Called only after the text, listeners and link colors of this view are set.
      title.link();
    }

    if(TextUtils.isEmpty(post.body)) {
      body.setVisibility(GONE);
    } else {
      body.setVisibility(VISIBLE);
      body.setText(post.body);
      body.setOnHashtagListener(listener);
      body.setOnMentionListener(listener);
      body.setOnUrlListener(listener);
      body.setHashtagLinkColor(community.getAccentColor());
      body.setMentionLinkColor(community.getAccentColor());
      body.link();
    }
  }

  /**
   * Does not call super, so the listener goes to the title and body and not to this layout itself.
   */
  @Override
  public void setOnClickListener(OnClickListener listener) {
    title.setOnClickListener(listener);
    body.setOnClickListener(listener);
  }

}
