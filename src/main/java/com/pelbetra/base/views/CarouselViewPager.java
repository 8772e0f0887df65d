/*
 * ViewPager that reports a swipe past its first or last page to the listener given through
 * setListener. onInterceptTouchEvent records where the finger went down, and onTouchEvent compares
 * the lift position against it to report START or END.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CarouselViewPager extends ViewPager {

  private float initialX;
  private SwipeListener listener;

  public CarouselViewPager(Context context) {
    this(context, null);
  }

  public CarouselViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      initialX = ev.getX();
    }

    try {
      return super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException ex) {
      return true;
    }
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    if (getAdapter() != null) {
      boolean atStart = getCurrentItem() == 0;
      boolean atEnd = getCurrentItem() == (getAdapter().getCount() - 1);

      if (atStart || atEnd) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
          // E.g. down at x=100 and up at x=180 on page 0 reports START; with a one-page adapter,
          // both checks apply, each for its own direction.
          if (atStart && ev.getX() > initialX) {
            listener.overSwiped(START);
          }
          if (atEnd && ev.getX() < initialX) {
            listener.overSwiped(END);
          }
        }
      } else {
        initialX = 0;
      }
    }

    try {
      return super.onTouchEvent(ev);
    } catch (IllegalArgumentException ex) {
      return true;
    }
  }

  public static final int START = 0;
  public static final int END = 1;

  public interface SwipeListener {
    void overSwiped(int position);
  }

  public void setListener(SwipeListener listener) {
    this.listener = listener;
  }

}
