/*
 * Shows a hashtag's display tag and description in two text views. setHashtag stores the hashtag
 * and redraws at once, and getHashtag returns the stored one.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Hashtag;

/**
 * Displays data for a hashtag in the hashtag card
 */
public class HashtagView extends RelativeLayout {

  @BindView(R.id.title) protected TextView mTitle;
  @BindView(R.id.description) protected TextView mDescription;

  private Hashtag mHashtag;

  public HashtagView(Context context) {
    super(context);
    init();
  }

  public HashtagView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public HashtagView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Attaches the layout to this view, so binding with this as the source finds the title and
    // description ids.
    LayoutInflater.from(getContext()).inflate(R.layout.view_hashtag, this, true);
    ButterKnife.bind(this, this);
  }

  public void setHashtag(Hashtag hashtag) {
    mHashtag = hashtag;
    redraw();
  }

  public Hashtag getHashtag() {
    return mHashtag;
  }

  /**
   * A null hashtag leaves the texts as they were instead of clearing them.
   */
  private void redraw() {
    if(mHashtag == null) {
      return;
    }
    mTitle.setText(mHashtag.getDisplayTag());
    mDescription.setText(mHashtag.tagDescription);
  }
}
