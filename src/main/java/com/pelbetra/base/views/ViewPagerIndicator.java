/*
 * Draws a row of dots for a paged view and tints the dot of the current page. setUpIndicator
 * creates the dots and selects page 0. setCurrentPage then recolors them, indexing into the list
 * built by earlier setup calls.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator extends LinearLayout {
  @BindView(R.id.view_view_pager_indicator_container) protected LinearLayout container;

  /**
   * Dots in page order, so index i is page i. setUpIndicator does not clear this list, so each
   * call appends more dots.
   */
  protected List<ImageView> dots;
  protected int color;

  public ViewPagerIndicator(Context context) {
    this(context, null);
  }

  public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    dots = new ArrayList<>();
    LayoutInflater.from(context).inflate(R.layout.view_view_pager_indicator, this, true);
    ButterKnife.bind(this, this);
  }

  public void setUpIndicator(int numDots, int color) {
    this.color = color;
    // One params instance is shared by all dots. The 4dp margin on each side gives 8dp between
    // neighbours.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.setMargins(AndroidUtils.dpToPx(4), 0, AndroidUtils.dpToPx(4), 0);
    for (int i = 0; i < numDots; i++) {
      ImageView dot = new ImageView(getContext());
      dot.setLayoutParams(params);
      dot.setImageResource(R.drawable.bg_indicator_dot);
      container.addView(dot);
      container.bringToFront();
      dots.add(dot);
    }
    // Requires at least one dot in total, since page 0 must exist in dots.
    setCurrentPage(0);
  }

  public void setCurrentPage(int currentPage) {
    for (ImageView dot : dots) {
      // Every dot is first reset to the fixed gray, then only the current one gets color. With 3
      // dots and page 1, dots 0 and 2 stay gray.
      dot.setColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_OVER);
    }
    // Throws IndexOutOfBoundsException when currentPage is negative or not below dots.size().
    dots.get(currentPage).setColorFilter(color, PorterDuff.Mode.SRC_OVER);
  }
}
