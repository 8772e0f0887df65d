/*
 * A link preview card that shows a thumbnail, title, body text and host for a UrlMeta, taken from
 * a post, a chat message or given directly. Two styled attributes choose a compact layout and a
 * shadowed background; they are read before inflation because they decide which layout is used.
 * setPost and setChat reset the card to its default texts, then either fill it from the featured
 * url and show it, or hide it. The bottom detail and the link-opening clicks are switched by flags
 * that must be set before setMeta runs.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.UrlUtils;

public class UrlView extends LinearLayout {
  @BindView(R.id.view_url_container)
  protected RelativeLayout urlContainer;
  @BindView(R.id.view_url_image_container)
  protected FrameLayout imageContainer;
  @BindView(R.id.view_url_image_placeholder)
  protected TextView placeholder;
  @BindView(R.id.view_url_image)
  protected ImageView image;
  @BindView(R.id.view_url_title)
  protected TextView title;
  @BindView(R.id.view_url_body)
  protected TextView body;
  @BindView(R.id.view_url_bottom_detail)
  protected RelativeLayout bottomDetail;
  @BindView(R.id.view_url_bottom_text)
  protected TextView bottomText;

  /**
   * useSmallLayout and useShadowBorder take effect only during construction; the other two flags
   * are read each time setMeta runs.
   */
  protected boolean useSmallLayout = false;
  protected boolean useShadowBorder = false;
  protected boolean useBottomDetail = true;
  protected boolean useUrlClickListener = false;

  public UrlView(Context context) {
    this(context, null);
  }

  public UrlView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UrlView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // obtainStyledAttributes returns a pooled array, so recycling it in finally returns it even if
    // reading fails.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.UrlView, 0, 0);
    try {
      // Attributes are read by their position in the styleable array; a missing attribute gives
      // false.
      useSmallLayout = a.getBoolean(1, false);
      useShadowBorder = a.getBoolean(0, false);
    } finally {
      a.recycle();
    }

    // Inflating after the attributes are read lets useSmallLayout choose the layout.
    inflate(context);
  }

  private void inflate(Context context) {
    int layout = useSmallLayout ? R.layout.view_url_small : R.layout.view_url;
    LayoutInflater.from(getContext()).inflate(layout, this, true);
    // Binding searches whichever layout was inflated, so both layouts must contain every required
    // id.
    ButterKnife.bind(this, this);

    int shadow = useShadowBorder ? R.drawable.bg_url_view_shadow : R.drawable.bg_url_view;
    urlContainer.setBackground(ContextCompat.getDrawable(context, shadow));
  }

  public void useUrlClickListener(boolean use) {
    useUrlClickListener = use;
  }

  public void useBottomDetail(boolean use) {
    useBottomDetail = use;
  }

  public void setPost(Post post) {
    if (post != null && post.getFeaturedUrl() != null) {
      // The reset runs before setMeta, so nothing from a previous post remains when the new meta
      // has no title.
      clearView(VISIBLE);
      setMeta(post.getFeaturedUrl(), false);
    } else {
      clearView(GONE);
    }
  }

  public void setChat(ChatMessage chat) {
    if (chat != null && chat.getFeaturedUrl() != null) {
      clearView(VISIBLE);
      setMeta(chat.getFeaturedUrl(), false);
    } else {
      clearView(GONE);
    }
  }

  /**
   * With preferUrl false, a meta whose description is "Hello" shows "Hello"; with an empty
   * description or preferUrl true, the body shows the url instead. A null urlMeta leaves the view
   * unchanged.
   */
  public void setMeta(UrlMeta urlMeta, boolean preferUrl) {
    if (urlMeta != null) {
      String url = urlMeta.getThumbnailUrl();

      // The thumbnail loads asynchronously, so the listener sets the placeholder and background
      // when the load finishes or fails.
      Glide.with(getContext()).load(url)
          .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
              placeholder.setVisibility(View.VISIBLE);
              imageContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.image_no_color));
              // Returning false lets Glide still handle the failure itself, such as showing any
              // error drawable.
              return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
              placeholder.setVisibility(View.INVISIBLE);
              imageContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
              // Returning false lets Glide place the drawable into the image view as usual.
              return false;
            }
          })
          .into(image);

      // An empty title keeps the text already shown, which is the default title after clearView.
      if (!TextUtils.isEmpty(urlMeta.getTitle())) {
        title.setText(urlMeta.getTitle());
      }

      if (TextUtils.isEmpty(urlMeta.getDescription()) || preferUrl) {
        body.setText(urlMeta.getUrl());
      } else {
        body.setText(urlMeta.getDescription());
      }

      bottomDetail.setVisibility(useBottomDetail ? View.VISIBLE : View.GONE);
      // The bottom text is set to the cleaned host even when the bottom detail is hidden.
      bottomText.setText(UrlUtils.getCleanHost(urlMeta.getUrl()));

      if (useUrlClickListener) {
        // Both the card and its bottom detail open the same url when tapped.
        urlContainer.setOnClickListener(c -> UrlUtils.openUrl(getContext(), urlMeta.getUrl()));
        bottomDetail.setOnClickListener(c -> UrlUtils.openUrl(getContext(), urlMeta.getUrl()));
      }
    }
  }

  /**
   * Restores the empty state used before each fill, then applies the given visibility to the whole
   * card; setPost and setChat pass VISIBLE or GONE.
   */
  private void clearView(int visibility) {
    imageContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.image_no_color));
    placeholder.setVisibility(View.VISIBLE);
    image.setImageDrawable(null);
    title.setText(R.string.view_url_default_title);
    body.setText(R.string.view_url_default_body);
    bottomDetail.setVisibility(View.GONE);
    bottomText.setText("");
    setVisibility(visibility);
  }
}
