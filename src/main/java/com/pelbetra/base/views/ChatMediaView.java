/*
 * Lays out one chat message's image or video preview in a rounded container. setUp sets the corner
 * radii from the sent or received state and from whether the message also has body text. It then
 * sizes the image from the message's media dimensions, with a floor on the width, and loads a URL
 * with Glide into the image. The TextPaint overload measures the body so the media is at least as
 * wide as the text plus 20dp. The spinner shows until a bitmap arrives, and for videos the play
 * overlay appears after that.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class ChatMediaView extends RelativeLayout {

  /**
   * SENT rounds the top-left corner and squares the top-right; RECEIVED does the opposite.
   */
  public enum State {
    SENT, RECEIVED
  }

  @BindView(R.id.view_chat_media_container)
  protected RoundRectView container;

  @BindView(R.id.view_chat_media_image)
  protected AppCompatImageView image;

  @BindView(R.id.view_chat_media_spinner)
  protected ProgressBar spinner;

  @BindView(R.id.view_chat_media_play)
  protected AppCompatRoundedImageView play;

  public ChatMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // With attachToRoot true, inflate adds the layout's children under this view and returns this
    // view, so ButterKnife finds the bound ids among them. Every constructor ends here.
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_chat_media, this, true));
  }

  public ChatMediaView(Context context) {
    this(context, null);
  }

  public ChatMediaView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setUp(ChatMessage message, State state) {
    // A minimum width of 0 lets the media width follow only its own dimensions.
    setUp(message, state, 0);
  }

  public void setUp(ChatMessage message, State state, TextPaint paint) {
    // With no body there is nothing to fit, so paint is never read and the zero-minimum overload
    // runs.
    if (TextUtils.isEmpty(message.getBody())) {
      setUp(message, state);
    } else {
      Rect bounds = new Rect();
      // The minimum passed on is the body's measured pixel width plus dpToPx(20).
      paint.getTextBounds(message.getBody(), 0, message.getBody().length(), bounds);
      setUp(message, state, bounds.width() + AndroidUtils.dpToPx(20));
    }
  }

  public void setUp(ChatMessage message, State state, int minimumForText) {
    int corners = AndroidUtils.dpToPx(8);
    // The bottom corners are rounded only when the body is empty; when text accompanies the media,
    // the bottom edge stays square.
    int hasTextCorners = TextUtils.isEmpty(message.getBody()) ? corners : 0;

    container.setTopLeftRadius(state == State.SENT ? corners : 0);
    container.setTopRightRadius(state == State.SENT ? 0 : corners);
    container.setBottomLeftRadius(hasTextCorners);
    container.setBottomRightRadius(hasTextCorners);

    setUpDimensions(message, minimumForText);

    // For any type other than "image" or "video", no load starts, and the spinner and play
    // visibility are left as they were.
    switch (message.getType()) {
      case "image":
        // While the media is still processing or transcoding, the original URL is loaded instead
        // of the standard-resolution one.
        if (message.isMediaProcessing() || message.isMediaTranscoding()) {
          setUpMedia(message.getMedia().getOriginal(), message.getType());
        } else {
          setUpMedia(message.getMedia().getStandardResolution(), message.getType());
        }
        break;
      case "video":
        setUpMedia(message.getMedia().getThumbnail(), message.getType());
        break;
    }
  }

  private void setUpMedia(String url, final String type) {
    // Every load starts with the spinner shown and play hidden. Only onResourceReady hides the
    // spinner, so after a failed load it stays visible.
    spinner.setVisibility(VISIBLE);
    play.setVisibility(GONE);

    Glide.with(getContext())
      .asBitmap()
      .load(url)
      .listener(new RequestListener<Bitmap>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
          // Returning false lets Glide go on with its usual failure handling for the target.
          return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
          // Matching the bitmap's density to the screen's keeps the framework from rescaling it
          // for a density mismatch when it is drawn.
          resource.setDensity(getResources().getDisplayMetrics().densityDpi);

          spinner.setVisibility(GONE);
          if ("video".equals(type)) {
            play.setVisibility(VISIBLE);
          }
          // Returning false lets Glide still place the bitmap into image.
          return false;
        }
      }).into(image);
  }

  /**
   * Without media dimensions, the width wraps content and the height is 250dp. Tall media is
   * scaled down to that height; otherwise the width is max(original, minimum) and the height
   * follows the aspect ratio, capped. Example, taking the cap as 500px: "1000x1500" gives width
   * max(333, minimum) and height 500. "300x200" with a minimum of 400 gives width 400 and height
   * min(266, 500) = 266.
   */
  private void setUpDimensions(ChatMessage message, int minimumWidth) {
    int maxHeight = AndroidUtils.dpToPx(250);
    int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    int height = maxHeight;

    if (!TextUtils.isEmpty(message.getMediaDimensions())) {
      String dimensions = message.getMediaDimensions();
      // Expects "WIDTHxHEIGHT"; both parts are parsed as floats.
      String split[] = dimensions.split("x");
      float originalWidth = Float.parseFloat(split[0]);
      float originalHeight = Float.parseFloat(split[1]);

      if (originalHeight > maxHeight) {
        // width should be whatever scales properly with the height
        width = Math.max((int) (((float) maxHeight) * (originalWidth / originalHeight)), minimumWidth);
        height = maxHeight;
      } else {
        width = Math.max((int) originalWidth, minimumWidth);
        height = Math.min((int) (((float) width) * (originalHeight / originalWidth)), maxHeight);
      }
    }

    image.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    image.requestLayout();
  }
}
