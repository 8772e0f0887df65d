/*
 * A VideoView that fits its measured size to a video size set by the caller, keeping that aspect
 * ratio inside the space the parent allows. Until setVideoSize is given two positive values, it
 * measures like getDefaultSize alone.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class SizingVideoView extends VideoView {

  private int mVideoWidth;
  private int mVideoHeight;

  public SizingVideoView(Context context) {
    super(context);
  }

  public SizingVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SizingVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setVideoSize(int width, int height) {
    this.mVideoWidth = width;
    this.mVideoHeight = height;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // getDefaultSize uses the video dimension only when the spec is UNSPECIFIED; otherwise it
    // takes the spec size.
    int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
    int height = getDefaultSize(mVideoHeight, heightMeasureSpec);

    // shrink one side so the video's aspect ratio is kept
    if (mVideoWidth > 0 && mVideoHeight > 0) {
      // Compares ratios by cross-multiplying instead of dividing. Example: a 1920x1080 video in a
      // 1080x1080 space gives 2073600 > 1166400, so height becomes 1080*1080/1920 = 607 after
      // integer division.
      if (mVideoWidth * height > width * mVideoHeight) {
        height = width * mVideoHeight / mVideoWidth;
      } else if (mVideoWidth * height < width * mVideoHeight) {
        width = height * mVideoWidth / mVideoHeight;
      }
    }
    setMeasuredDimension(width, height);
  }
}
