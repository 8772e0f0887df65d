/* Stand-in for the HintCase tip overlay (com.joanfuentes.hintcase, not served): shows the hint over the screen, without a cutout, until it is tapped. */
package com.joanfuentes.hintcase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a hint block on a coloured layer above the given root view; a tap on the layer closes it
 * and tells the closed listener.
 */
public class HintCase {

    private final ViewGroup parent;
    private final FrameLayout layer;
    private ContentHolder hintBlock;
    private ContentHolderAnimator showAnimator;
    private ContentHolderAnimator hideAnimator;
    private OnClosedListener onClosedListener;

    public HintCase(View view) {
        this.parent = (ViewGroup) view;
        this.layer = new FrameLayout(view.getContext());
        // Any tap on the layer closes the hint, because no target ever lets a tap through here,
        // while HintCase can pass taps to a clickable target.
        layer.setOnClickListener(v -> hide());
    }

    public HintCase setBackgroundColor(int color) {
        layer.setBackgroundColor(color);
        return this;
    }

    public HintCase setHintBlock(ContentHolder hintBlock, ContentHolderAnimator showAnimator, ContentHolderAnimator hideAnimator) {
        this.hintBlock = hintBlock;
        this.showAnimator = showAnimator;
        this.hideAnimator = hideAnimator;
        return this;
    }

    public HintCase setOnClosedListener(OnClosedListener onClosedListener) {
        this.onClosedListener = onClosedListener;
        return this;
    }

    public HintCase setTarget(View target, Shape shape, boolean isTargetClickable) {
        // The stand-in draws no cutout around the target.
        return this;
    }

    public HintCase setTarget(View target, boolean isTargetClickable) {
        return this;
    }

    /**
     * Both animators are dropped because no cutout is drawn, unlike HintCase, which reveals and
     * hides the target's shape with them.
     */
    public HintCase setShapeAnimators(ShapeAnimator showAnimator, ShapeAnimator hideAnimator) {
        return this;
    }

    public void show() {
        if (hintBlock != null) {
            layer.addView(hintBlock.getView(parent.getContext(), this, layer));
        }
        parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showAnimator != null) {
            showAnimator.animate(layer, null);
        }
    }

    public void hide() {
        layer.setOnClickListener(null);
        Runnable close = () -> {
            parent.removeView(layer);
            if (onClosedListener != null) {
                onClosedListener.onClosed();
            }
        };
        if (hideAnimator != null) {
            hideAnimator.animate(layer, close);
        } else {
            close.run();
        }
    }

    /**
     * Told once the hint is closed.
     */
    public interface OnClosedListener {
        void onClosed();
    }
}
