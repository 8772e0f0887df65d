package com.pelbetra.base.utils;

import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import timber.log.Timber;

public class CustomLinkMovementMethod extends LinkMovementMethod {

  public interface Listener {
    boolean onClick(Uri uri);
  }

  @Nullable
  private Listener listner;

  public CustomLinkMovementMethod(@Nullable Listener obj){
    this.listner = obj;
  }

  @Override
  public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
    // The touch point is adjusted for padding and scrolling when finding the character offset.
    int x = (int) event.getX();
    int y = (int) event.getY();
    x -= widget.getTotalPaddingLeft();
    y -= widget.getTotalPaddingTop();
    x += widget.getScrollX();
    y += widget.getScrollY();

    Layout layout = widget.getLayout();
    int line = layout.getLineForVertical(y);
    int off = layout.getOffsetForHorizontal(line, x);

    try {
      URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
      // On release, the listener sees the first link at that offset, and returning true consumes the touch.
      // Otherwise default link handling runs.
      if (event.getAction() == MotionEvent.ACTION_UP
          && link != null && link.length > 0 && this.listner != null) {
        Uri uri = Uri.parse(link[0].getURL());
        if (this.listner.onClick(uri)) {
          return true;
        }
      }
    } catch (Exception e) {
      // Parsing or listener errors are logged and fall through to the default handling.
      Timber.e(e);
    }

    return super.onTouchEvent(widget, buffer, event);
  }
}
