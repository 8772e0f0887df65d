/*
 * A rounded, bordered label with a dot, whose colors swap when it is highlighted. Its text,
 * highlight flag and tint are stored in fields, and each setter stores one of them and calls
 * redraw. redraw then repaints all four bound views from those fields. Nothing is drawn from them
 * until the first setter call, because the constructor only inflates, binds and loads the default
 * colors.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

public class HoneyButtonView extends LinearLayout {

  @BindView(R.id.view_honey_button_bubble) protected RoundRectView bubble;
  @BindView(R.id.view_honey_button_container) protected RelativeLayout container;
  @BindView(R.id.view_honey_button_dot) protected View dot;
  @BindView(R.id.view_honey_button_title) protected TextView title;

  protected String text = "";
  protected boolean highlighted = false;
  protected int tintColor;
  protected int whiteColor;

  public HoneyButtonView(Context context) {
    this(context, null);
  }

  public HoneyButtonView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HoneyButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater.from(context).inflate(R.layout.view_honey_button, this, true);
    ButterKnife.bind(this, this);
    tintColor = ContextCompat.getColor(context, R.color.post_detail_gray);
    whiteColor = ContextCompat.getColor(context, R.color.white);
  }

  public void setTint(@ColorInt int color) {
    this.tintColor = color;
    redraw();
  }

  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
    redraw();
  }

  public void setText(@StringRes int resId, Object... args) {
    setText(getContext().getString(resId), args);
  }

  /**
   * text is used as a format string for the current locale. For example, setText("%d posts", 3)
   * shows "3 posts", and a bare percent sign must be doubled.
   */
  public void setText(String text, Object... args) {
    this.text = String.format(getResources().getConfiguration().locale, text, args);
    redraw();
  }

  public String getText() {
    return text;
  }

  /**
   * The border always uses the tint. When highlighted, the container is filled with the tint and
   * the dot and title turn white; otherwise the container is white and the dot and title take the
   * tint.
   */
  private void redraw() {
    bubble.setBorderColor(tintColor);
    container.setBackgroundColor(highlighted ? tintColor : whiteColor);
    dot.setBackgroundColor(highlighted ? whiteColor : tintColor);
    title.setTextColor(highlighted ? whiteColor : tintColor);
    title.setText(text);
  }

}
