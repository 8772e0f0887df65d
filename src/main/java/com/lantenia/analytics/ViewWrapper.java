package com.lantenia.analytics;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A wrapper holding a weak reference to a View.
 */
class ViewWrapper
{

    /**
     * Weak, so the wrapper does not keep the view alive. equals and hashCode change once it is
     * collected.
     */
    private WeakReference<View> view;

    ViewWrapper(View view)
    {
        this.view = new WeakReference<>(view);
    } // end of method

    /**
     * Returns true if the view is either partially or completely on screen
     * Or false otherwise.
     */
    boolean isVisible()
    {
        View currentView = view.get();
        if (currentView != null)
        {
            // Part 1: View must have a parent
            // Part 2: View must be visible
            // Part 3: View window must have focus
            if (!isAttachedAndVisible(currentView))
            {
                return false;
            }

            // Part 1: Get dimensions of screen
            Context context = currentView.getContext();
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            // Part 2: Get the position of the top left corner of the view, relative to the screen
            int[] position = new int[2];
            // Screen coordinates, so they can be compared with the display metrics above.
            currentView.getLocationOnScreen(position);

            // Part 1: Must be either inside or partially-inside screen bounds
            if (!isOnScreen(position, displayWidth))
            {
                return false;
            }

            // Part 2: If the entire view is inside screen bounds, it is considered visible
            if (isCompletelyOnScreen(currentView, position, displayHeight))
            {
                return true;
            }

            // Part 3: If the view is taller than the display and covers all of it
            if (isViewLargerThanScreen(currentView, position, displayHeight))
            {
                return true;
            }

            // Part 3: If more than half of the view height is on screen
            if (isPartiallyVisible(currentView, position, displayHeight))
            {
                return true;
            }
        }
        return false;
    } // end of method

    /**
     * Indicates if the View was garbage collected.
     * Returns true if it was garbage collected, or false otherwise.
     */
    boolean wasGarbageCollected()
    {
        return view.get() == null;
    } // end of method

    /**
     * Two wrappers are equal only while both views are alive. A wrapper whose view was collected
     * equals no wrapper.
     */
    @Override
    public boolean equals(Object object)
    {
        if (object instanceof ViewWrapper)
        {
            ViewWrapper other = (ViewWrapper) object;
            View first = view.get();
            View second = other.view.get();
            return first != null && first.equals(second);
        }
        return false;
    } // end of method

    @Override
    public int hashCode()
    {
        // Falls to 0 after collection, so a wrapper stored in a hash-based collection changes its
        // hash.
        View currentView = view.get();
        if (currentView != null)
        {
            return currentView.hashCode();
        }
        return 0;
    } // end of method

    /**
     * All four must hold. A view with alpha 0 counts as hidden even though its visibility is
     * VISIBLE.
     */
    private boolean isAttachedAndVisible(View view)
    {
        boolean visible = view.getVisibility() == View.VISIBLE;
        boolean hasParent = view.getParent() != null;
        boolean hasWindowFocus = view.hasWindowFocus();
        boolean alpha = view.getAlpha() > 0;

        Logger.log("isAttachedAndVisible(). hashCode=%s visible=%b attached=%b hasWindowFocus=%b alpha=%b",
                view.hashCode(), visible, hasParent, hasWindowFocus, alpha);

        return visible
                && hasParent
                && hasWindowFocus
                && alpha;
    } // end of method

    /**
     * Returns true if the view's position is not the default (0, 0) and its left edge
     * lies horizontally within the display.
     * Or false otherwise.
     */
    private boolean isOnScreen(int[] position, int displayWidth)
    {
        // An exact (0, 0) is treated as not yet positioned, so a view truly at the top-left corner
        // also fails.
        boolean viewNotDefault = !(position[0] == 0 && position[1] == 0);
        boolean viewOnTab = position[0] >= 0 && position[0] < displayWidth;
        Logger.log("isOnScreen(). position[x]=%d position[y]=%d viewOnScreen=%b, viewOnTab=%b", position[0], position[1], viewNotDefault, viewOnTab);

        return viewNotDefault && viewOnTab;
    } // end of method

    /**
     * Returns true if the entire view can be seen on screen, or false otherwise.
     */
    private boolean isCompletelyOnScreen(View view, int[] position, int displayHeight)
    {
        boolean viewBelowTop = position[1] >= 0;
        // Example: top 100, height 500, display 1920 gives a bottom of 600 ≤ 1920, so it is fully
        // on screen.
        boolean viewAboveBottom = position[1] + view.getHeight() <= displayHeight;
        Logger.log("isCompletelyOnScreen(). hashCode=%s viewHeight=%d belowTop=%b aboveBottom=%b", view.hashCode(), view.getHeight(), viewBelowTop, viewAboveBottom);

        return viewBelowTop && viewAboveBottom;
    } // end of method

    /**
     * Returns true if the view is at least as tall as the display and spans it from top to bottom
     */
    private boolean isViewLargerThanScreen(View view, int[] position, int displayHeight)
    {
        // evaluate the top left corner
        boolean viewLargerThanScreenHeight = view.getHeight() >= displayHeight;
        // Example: height 2000, display 1920, top -50 gives a bottom of 1950 ≥ 1920, so it spans
        // the display.
        boolean viewAboveTop = position[1] <= 0;

        // evaluate the bottom left corner
        boolean viewBelowBottom = position[1] + view.getHeight() >= displayHeight;
        Logger.log("isViewLargerThanScreen(). hashCode=%s displayHeight=%d viewLargerThanScreenHeight=%b viewAboveTop=%b viewBelowBottom=%b", view.hashCode(), displayHeight, viewLargerThanScreenHeight, viewAboveTop, viewBelowBottom);

        return viewLargerThanScreenHeight && viewAboveTop && viewBelowBottom;
    } // end of method

    /**
     * Returns true if at least 50% of the View is displayed (out of 100%), or false otherwise
     */
    private boolean isPartiallyVisible(View view, int[] position, int displayHeight)
    {
        // Top below the screen edge: display 1920, top 1500, height 600 gives 420/600 = 70%,
        // visible. Top above it: height 600, top -400 gives 200/600 ≈ 33%, not visible.
        int amountInDisplay = position[1] > 0 ? displayHeight - position[1] : view.getHeight() - Math.abs(position[1]);
        // Double division, so a zero height gives Infinity or NaN instead of throwing.
        double visiblePercent = amountInDisplay / (double) view.getHeight();

        int visibilityPercent = (int) (visiblePercent * 100.0);
        Logger.log("isPartiallyVisible(). top=%d, visiblePct=%d", position[1], visibilityPercent);

        return visiblePercent >= 0.5;
    } // end of method

} // end of class
