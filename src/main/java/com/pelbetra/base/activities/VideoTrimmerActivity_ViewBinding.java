/*
 * Connects VideoTrimmerActivity's videoTrimmer field to the K4LVideoTrimmer view with id
 * video_trimmer and releases it again. Binding happens in the constructor, and unbind may run only
 * once, since a second call finds the target already cleared and throws.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public class VideoTrimmerActivity_ViewBinding implements Unbinder {
  private VideoTrimmerActivity target;

  @UiThread
  public VideoTrimmerActivity_ViewBinding(VideoTrimmerActivity target) {
    // Searches the whole window starting from the decor view, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTrimmerActivity_ViewBinding(VideoTrimmerActivity target, View source) {
    this.target = target;

    target.videoTrimmer = Utils.findRequiredViewAsType(source, R.id.video_trimmer, "field 'videoTrimmer'", K4LVideoTrimmer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTrimmerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTrimmer = null;
  }
}
