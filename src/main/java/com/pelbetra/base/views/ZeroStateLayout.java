/*
 * Wraps a recycler view and overlays loading, empty and error feedback on it. The constructor
 * inflates the layout, reads the ZeroStateLayout style attributes into text, color, size, padding
 * and shimmer settings, applies them, and starts in INITIAL_LOADING. Callers then report results
 * through drawEmptyIfApplicable or drawErrorIfApplicable, which compare the adapter's item count
 * with a threshold and pick a state. setState shows at most one of the message text and the
 * shimmer placeholder. setShimmerConfigurations builds the placeholder cells that the shimmer
 * animates.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.utils.AndroidUtils;

import java.util.Random;

public class ZeroStateLayout extends RelativeLayout {
  /**
   * Messages shown by setState. Setting one does not update a message already on screen.
   */
  private String loadingText;
  private String emptyText;
  private String errorText;

  /**
   * The constructor replaces this with the TextView's own color, so the layout's color stays when
   * no color attribute is given.
   */
  private int textColor = 0;
  /**
   * A size in pixels. The attribute at index 8 overrides it, and setUpText applies it only when it
   * is positive.
   */
  private int textSize = AndroidUtils.dpToPx(14);

  @BindView(R.id.view_zero_state_text) protected TextView textView;
  @BindView(R.id.view_zero_state_shimmer) protected ShimmerFrameLayout shimmerContainer;
  @BindView(R.id.view_zero_state_shimmer_container) protected LinearLayout shimmerColumnContainer;
  @BindView(R.id.view_zero_state_recycler) protected EndlessRecyclerView recyclerView;

  /**
   * isEmpty treats an adapter with this many items or fewer as empty; at 0, only an adapter with
   * no items qualifies. No method here changes it.
   */
  private int recyclerViewChildThreshold = 0;
  private State state;
  /**
   * Chooses the shimmer over the loading text for INITIAL_LOADING. It is set only from the
   * attribute at index 5.
   */
  private boolean isUsingShimmer;

  public enum State {
    INITIAL_LOADING, LOADING, EMPTY, ERROR
  }

  public ZeroStateLayout(@NonNull Context context) {
    this(context, null);
  }

  public ZeroStateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ZeroStateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View view = LayoutInflater.from(context).inflate(R.layout.view_zero_state, this, true);
    ButterKnife.bind(this, view);
    // Read before the attributes, so an explicit color attribute can override it.
    textColor = textView.getCurrentTextColor();
    // Indices into R.styleable.ZeroStateLayout
    TypedArray styleAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ZeroStateLayout, 0, 0);
    try {
      if (styleAttrs.hasValue(4)) {
        setLoadingText(styleAttrs.getString(4));
      }
      if (styleAttrs.hasValue(2)) {
        setEmptyMessage(styleAttrs.getString(2));
      }
      if (styleAttrs.hasValue(3)) {
        setErrorMessage(styleAttrs.getString(3));
      }
      if (styleAttrs.hasValue(5)) {
        isUsingShimmer = styleAttrs.getBoolean(5, false);
      }
      if (styleAttrs.hasValue(1)) {
        // Color.parseColor accepts strings such as #RRGGBB and throws IllegalArgumentException on
        // anything it cannot parse.
        textColor = Color.parseColor(styleAttrs.getString(1));
      }
      if (styleAttrs.hasValue(8)) {
        textSize = styleAttrs.getDimensionPixelSize(8, textSize);
      }
      if (styleAttrs.hasValue(6)) {
        textView.setGravity(styleAttrs.getInteger(6, Gravity.NO_GRAVITY));
      }
      if (styleAttrs.hasValue(7)) {
        // Top padding comes from the attribute, while left and right reuse this layout's own
        // padding.
        textView.setPadding(
                getPaddingLeft(),
                styleAttrs.getDimensionPixelOffset(7, 0),
                getPaddingRight(),
                getPaddingLeft());
      }
      if (styleAttrs.hasValue(0)) {
        // Changes only the recycler's bottom padding, keeping its current value as the fallback.
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                styleAttrs.getDimensionPixelOffset(0, recyclerView.getPaddingBottom()));
      }
    } finally {
      // A TypedArray must be recycled even if a lookup above throws.
      styleAttrs.recycle();
    }
    // Runs after attribute parsing, so the parsed color and size are the ones applied.
    setUpText();
    setUpShimmer();
    // Starts in INITIAL_LOADING, so the shimmer or the loading text shows until a caller picks
    // another state.
    setState(State.INITIAL_LOADING);
  }

  /**
   * Returns true when EMPTY was shown. Otherwise it switches to LOADING, which has no case in
   * setState, so all overlays are hidden and the list shows. For example, with threshold 0 and 3
   * items it returns false.
   */
  public boolean drawEmptyIfApplicable() {
    if (isEmpty()) {
      setState(State.EMPTY);
      return true;
    } else {
      setState(State.LOADING);
      return false;
    }
  }

  /**
   * Uses the same test as drawEmptyIfApplicable but shows the error message, so a non-empty list
   * stays visible after a failed load.
   */
  public boolean drawErrorIfApplicable() {
    if (isEmpty()) {
      setState(State.ERROR);
      return true;
    } else {
      setState(State.LOADING);
      return false;
    }
  }

  public boolean isEmpty() {
    // A missing adapter counts as empty.
    return recyclerView.getAdapter() == null ||
            recyclerView.getAdapter().getItemCount() <= recyclerViewChildThreshold;
  }

  public void setState(State state) {
    this.state = state;
    // Hide everything.
    textView.setVisibility(GONE);
    shimmerContainer.setVisibility(GONE);
    // Stops the animation so the hidden shimmer does not keep running.
    shimmerContainer.stopShimmer();
    switch (getState()) {
      case INITIAL_LOADING:
        if (isUsingShimmer) {
          shimmerContainer.setVisibility(VISIBLE);
          // bringToFront raises the overlay above its siblings in the same parent so it covers the
          // list.
          shimmerContainer.bringToFront();
          shimmerContainer.startShimmer();
        } else {
          textView.setText(loadingText);
          textView.setVisibility(VISIBLE);
          textView.bringToFront();
        }
        break;
      case EMPTY:
        textView.setText(emptyText);
        textView.setVisibility(VISIBLE);
        textView.bringToFront();
        break;
      case ERROR:
        textView.setText(errorText);
        textView.setVisibility(VISIBLE);
        textView.bringToFront();
      default:
    }
  }

  public State getState() {
    return state;
  }

  public void setRecyclerView(EndlessRecyclerView recyclerView) {
    // Only replaces the field. The inflated recycler stays in the hierarchy, and isEmpty checks
    // the new one from then on.
    this.recyclerView = recyclerView;
  }

  public EndlessRecyclerView getRecyclerView() {
    return recyclerView;
  }

  public void setLoadingText(String loadingText) {
    this.loadingText = loadingText;
  }

  public void setEmptyMessage(String emptyText) {
    this.emptyText = emptyText;
  }

  public void setErrorMessage(String errorText) {
    this.errorText = errorText;
  }

  /**
   * Sizes are given in dp and converted here. Each cell gets a random height from minHeight up to,
   * but excluding, maxHeight in px, so maxHeight must convert to more pixels than minHeight, or
   * Random.nextInt throws IllegalArgumentException.
   */
  public void setShimmerConfigurations(int numColumns, int numCells, int spacing, int cornerRadius, int minHeight, int maxHeight) {
    // Clears earlier cells, so repeated calls replace the columns rather than add to them.
    shimmerColumnContainer.removeAllViews();
    // With a weight sum of numColumns and a weight of 1 per column, each column gets an equal
    // share of the width.
    shimmerColumnContainer.setWeightSum(numColumns);
    int convertedSpacing = AndroidUtils.dpToPx(spacing);
    // Integer halving: spacing 8 gives 4dp between cells, and spacing 5 gives 2dp.
    int convertedIntraSpacing = AndroidUtils.dpToPx(spacing / 2);
    int convertedCornerRadius = AndroidUtils.dpToPx(cornerRadius);
    int convertedMinHeight = AndroidUtils.dpToPx(minHeight);
    int convertedMaxHeight = AndroidUtils.dpToPx(maxHeight);
    Random random = new Random();
    for (int c = 0; c < numColumns; c++) {
      LinearLayout col = new LinearLayout(getContext());
      col.setOrientation(LinearLayout.VERTICAL);
      LinearLayout.LayoutParams colParams = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.MATCH_PARENT);
      colParams.weight = 1;
      col.setLayoutParams(colParams);
      shimmerColumnContainer.addView(col);
      for (int r = 0; r < numCells; r++) {
        FrameLayout row = new FrameLayout(getContext());
        row.setBackgroundColor(0xFF000000);
        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                random.nextInt((convertedMaxHeight - convertedMinHeight)) + convertedMinHeight);
        // Outer edges get the full spacing and inner edges half. In a 2-column grid with spacing
        // 8, the first column has an 8dp left and 4dp right margin. Every cell's bottom gets the
        // half spacing.
        rowParams.setMargins(
                (c == 0) ? convertedSpacing : convertedIntraSpacing,
                (r == 0) ? convertedSpacing : convertedIntraSpacing,
                (c == numColumns - 1) ? convertedSpacing : convertedIntraSpacing,
                convertedIntraSpacing);
        row.setLayoutParams(rowParams);
        GradientDrawable backgroundGradient = new GradientDrawable();
        backgroundGradient.setCornerRadius(convertedCornerRadius);
        backgroundGradient.setColor(0xFFFFFFFF);
        // Replaces the black background set above, so each cell ends up as a white rounded
        // rectangle.
        row.setBackground(backgroundGradient);
        col.addView(row);
      }
    }
  }

  private void setUpText() {
    textView.setTextColor(textColor);
    // A zero or negative size leaves the TextView's own size. COMPLEX_UNIT_PX matches textSize
    // being stored in pixels.
    if (textSize > 0) {
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
  }

  private void setUpShimmer() {
    // The shimmer sweeps a divider-gray highlight over an opaque white base.
    Shimmer shimmer = new Shimmer.ColorHighlightBuilder()
            .setBaseAlpha(1.0f)
            .setWidthRatio(1.5f)
            .setBaseColor(ContextCompat.getColor(getContext(), R.color.white))
            .setHighlightColor(ContextCompat.getColor(getContext(), R.color.divider_gray))
            .build();
    shimmerContainer.setShimmer(shimmer);
  }
}
