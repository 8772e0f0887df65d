/*
 * Turns the intent that opened the post-creation screen into text and media-file streams handed to
 * a Listener. checkAction branches on the intent action: the in-app image, video and gallery
 * actions go through capture, which picks camera, video or gallery by the post_type extra, while
 * share intents go through externalIntent. Files are passed as unsubscribed Observable<List<File>>
 * streams, so no picking happens until the listener subscribes. galleryType is kept between calls,
 * so the image-or-video dialog appears only until one choice has been made.
 */
package com.pelbetra.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.pelbetra.base.R;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.ReadExternalStoragePermission;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;

import io.reactivex.Observable;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class CreateIntentManager {

  public static final String ACTION_IMAGE = "com.pelbetra.base.ACTION_IMAGE";
  public static final String ACTION_VIDEO = "com.pelbetra.base.ACTION_VIDEO";
  public static final String ACTION_GALLERY = "com.pelbetra.base.ACTION_GALLERY";
  public static final String ACTION_TEXT = "com.pelbetra.base.ACTION_TEXT";

  public static final String POST_TYPE_IMAGE = "image";
  public static final String POST_TYPE_VIDEO = "video";
  public static final String POST_TYPE_GALLERY = "gallery";
  public static final String POST_TYPE_TEXT = "text";

  /**
   * The image and video values equal the item indices of the picker dialog, so a tapped index
   * serves directly as a gallery type; GALLERY_TYPE_NONE means no choice yet.
   */
  public static final int GALLERY_TYPE_NONE = -1;
  public static final int GALLERY_TYPE_IMAGE = 0;
  public static final int GALLERY_TYPE_VIDEO = 1;

  private int galleryType = GALLERY_TYPE_NONE;

  public interface Listener {
    void parsedTextIntent(String title, String body);
    void parsedMediaIntent(Observable<List<File>> files, boolean hasText);
    void parsedEmptyExternalIntent();
  }

  @NonNull
  private Intent intent;
  private Listener listener;

  public CreateIntentManager(@NonNull Intent intent, @NonNull Listener listener) {
    this.intent = intent;
    this.listener = listener;
  }

  public String getPostType() {
    // A missing extra yields an empty string, which matches no case in capture, so nothing is
    // captured.
    return this.intent.hasExtra("create_activity_tag.post_type") ? this.intent.getStringExtra("create_activity_tag.post_type") : "";
  }

  public String getGroupId() {
    return this.intent.hasExtra("create_activity_tag.group_id") ? this.intent.getStringExtra("create_activity_tag.group_id") : "";
  }

  public int getGalleryType() {
    return galleryType;
  }

  public void checkAction(@NonNull Activity context) {
    switch (intent.getAction()) {
      case ACTION_IMAGE:
      case ACTION_VIDEO:
      case ACTION_GALLERY:
        // hasText is false because these in-app actions carry no shared text.
        capture(context, false);
        break;
      case Intent.ACTION_SEND:
      case Intent.ACTION_SEND_MULTIPLE:
        externalIntent(context);
        break;
    }
  }

  public void capture(@NonNull Activity context, boolean hasText) {
    switch (getPostType()) {
      // Text posts need no media, so the listener is not called.
      case POST_TYPE_TEXT: break;
      case POST_TYPE_IMAGE: captureCamera(context, Camera.get(context)); break;
      case POST_TYPE_VIDEO: captureCamera(context, Video.get(context)); break;
      case POST_TYPE_GALLERY: captureLibrary(context, hasText); break;
    }
  }

  private void captureCamera(@NonNull Activity context, Observable<File> callback) {
    Observable<List<File>> files = callback
        .flatMap(file -> {
          // Recorded videos go through the trimmer and other files pass as they are; either way
          // the file is then wrapped in a one-element list to fit the listener's list type.
          if (FileUtils.getMimeType(file).contains("video/")) {
            return VideoTrimmer.get(context, file.getAbsolutePath());
          }

          return Observable.just(file);
        })
        .flatMap(file -> Observable.just(Collections.singletonList(file)));

    listener.parsedMediaIntent(files, false);
  }

  private void captureLibrary(@NonNull Activity context, boolean hasText) {

    // Storage permission is requested first, and only after it emits is the saved gallery type
    // read.
    Observable<List<File>> files = ReadExternalStoragePermission.get(context)
            .flatMap(permitted -> Observable.just(this.galleryType))
            .flatMap(type -> {
              if (type == GALLERY_TYPE_NONE) {
                return getMediaPickerDialog(context);
              } else {
                return Observable.just(type);
              }
            })
            .flatMap(type -> {
              // Storing the type here makes a later call skip the dialog and open the same gallery
              // kind.
              this.galleryType = type;
              switch (type) {
                case GALLERY_TYPE_IMAGE: return Gallery.get(context, Gallery.MediaType.IMAGE, true);
                case GALLERY_TYPE_VIDEO: return Gallery.get(context, Gallery.MediaType.VIDEO, false);
              }

              // Thrown inside flatMap, this reaches the subscriber as an error.
              throw new IllegalArgumentException("Unsupported Media Type");
            });

    listener.parsedMediaIntent(files, hasText);
  }

  private void externalIntent(@NonNull Activity context) {
    Bundle data = intent.getExtras();
    // A share intent without extras produces neither text nor media callbacks.
    if (data == null) {
      listener.parsedEmptyExternalIntent();
      return;
    }

    String title = data.getString(Intent.EXTRA_SUBJECT, "");
    String body = data.getString(Intent.EXTRA_TEXT, "");
    // Text is reported synchronously before the media stream is built, and the media stream is
    // still passed for text-only shares.
    this.listener.parsedTextIntent(title, body);

    Observable<List<File>> files = ReadExternalStoragePermission.get(context)
        .flatMap(permitted -> FileUtils.generateURIsFromData(intent))
        .flatMap(items -> FileUtils.generateFilesFromURIs(context, items));

    this.listener.parsedMediaIntent(files, false);
  }

  private Observable<Integer> getMediaPickerDialog(@NonNull Context context) {
    return Observable.create(emitter -> {
      // The dialog cannot be cancelled and -1 preselects nothing, so the stream waits for a tap,
      // then emits the index (0 image, 1 video) and completes.
      new AlertDialog.Builder(context)
          .setTitle(R.string.intent_choose_media_title)
          .setCancelable(false)
          .setSingleChoiceItems(
              new String[] {
                context.getString(R.string.intent_choose_media_image),
                context.getString(R.string.intent_choose_media_video),
              },
              -1,
              (dialogInterface, mediaType) -> {
                emitter.onNext(mediaType);
                emitter.onComplete();
                dialogInterface.dismiss();
              }
          )
          .show();
    });
  }
}
