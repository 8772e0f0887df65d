/*
 * A tappable rounded label whose text, tint and enabled state are kept in fields and pushed to the
 * bound views by redraw after every change. The constructor inflates the layout, binds the root
 * and title, sets both colors to the same gray and reads an optional text attribute. Clicks on the
 * root or title reach the listener only while the view is enabled. That check happens at click
 * time, not when the listener is set.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

public class HoneyActionView extends LinearLayout {

  @BindView(R.id.view_honey_action_root) protected RoundRectView root;
  @BindView(R.id.view_honey_action_title) protected TextView title;

  protected String text = "";
  protected boolean enabled = true;
  protected int tintColor;
  protected int grayColor;

  protected OnClickListener listener;

  public HoneyActionView(Context context) {
    this(context, null);
  }

  public HoneyActionView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HoneyActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater.from(context).inflate(R.layout.view_honey_action, this, true);
    ButterKnife.bind(this, this);
    tintColor = ContextCompat.getColor(context, R.color.post_detail_gray);
    // Until setTint is called, the enabled and disabled backgrounds are the same gray, since
    // tintColor and grayColor start equal.
    grayColor = ContextCompat.getColor(context, R.color.post_detail_gray);

    //Get our attributes
    if (attrs != null) {
      TypedArray a = getContext().getTheme().obtainStyledAttributes(
              attrs,
              R.styleable.HoneyActionView,
              0, 0);

      // Index 0 is the first attribute of the HoneyActionView styleable. The typed array is
      // recycled even if reading it throws.
      try {
        //Read our attributes from the stylesheet
        if (a.hasValue(0))
          setText(a.getString(0));
      } finally {
        //Let go!
        a.recycle();
      }
    }
  }

  public void setTint(@ColorInt int color) {
    this.tintColor = color;
    redraw();
  }

  public void setText(@StringRes int resId, Object... args) {
    setText(getContext().getString(resId), args);
  }

  /**
   * text is a format string for the view's locale, so a literal percent sign must be written as %%
   * and a missing argument makes String.format throw.
   */
  public void setText(String text, Object... args) {
    this.text = String.format(getResources().getConfiguration().locale, text, args);
    redraw();
  }

  @Override
  public void setOnClickListener(OnClickListener listener) {
    this.listener = listener;
    redraw();
  }

  /**
   * Only the field changes here, not View's own enabled flag, which is why isEnabled is overridden
   * to read the field.
   */
  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    redraw();
  }

  @Override
  public boolean isEnabled() {
    return this.enabled;
  }

  private void redraw() {
    final HoneyActionView self = this;
    // A new clicker is made on every redraw, but it reads self.listener and self.enabled when
    // tapped, so a disabled view swallows taps.
    final OnClickListener clicker = v -> {
      if(self.listener != null && self.enabled) {
        self.listener.onClick(v);
      }
    };

    root.setEnabled(this.enabled);
    root.setOnClickListener(clicker);
    title.setText(text);
    title.setBackgroundColor(this.enabled ? tintColor : grayColor);
    title.setEnabled(this.enabled);
    title.setOnClickListener(clicker);
  }
}
