/*
 * Base for post views that show media. It keeps the current post, hands it to subclass hooks for
 * the sponsor and multi-media markers, and sizes the content area from the post's dimension
 * string, whose first "x"-separated part is the width and whose second is the height. Root posts
 * span the display width with a height kept to the media's aspect ratio, while other posts get a
 * fixed 125 dp height and a width from the same ratio.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.AndroidUtils;

public abstract class AbstractMediaPostView extends AbstractPostView {
    protected Post post;

    public AbstractMediaPostView(Context context, Community community, @NonNull Post post) {
        super(context, community, post);
        setCommunity(community);
        setPost(post);
    }

    public AbstractMediaPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractMediaPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overrides must call this so that the stored post and both markers stay in step.
     */
    @CallSuper
    void setPost(@NonNull Post post) {
        this.post = post;
        setSponsor(post);
        setMultiMediaIcon(post);
    }

    /**
     * Gets the height based on {@code widthPx} and the post aspect ratio.
     *
     * @param post - Post.
     * @param widthPx - Pixels.
     * @return Height.
     */
    private static int calculateHeight(@NonNull Post post, int widthPx) {
        // Posts without dimensions yield 0, which is passed on as the height.
        if (post.getMediaDimensions() == null) {
            return 0;
        }

        String[] dimensions = post.getMediaDimensions().split("x");
        float width = Float.parseFloat(dimensions[0]);
        // For "1080x720" and a width of 1440 px this gives 1440 * (720 / 1080) = 960 px.
        return (int) (widthPx * (Float.parseFloat(dimensions[1]) / width));
    }

    /**
     * Gets the width based on {@code heightPx} and the post aspect ratio.
     *
     * @param post - Post.
     * @param heightPx - Pixels.
     * @return Width.
     */
    private static int calculateWidth(@NonNull Post post, int heightPx) {
        if (post.getMediaDimensions() == null) {
            return 0;
        }

        String[] dimensions = post.getMediaDimensions().split("x");
        float aspectRatio = Float.parseFloat(dimensions[0]) / Float.parseFloat(dimensions[1]);
        // For "1080x720" and a height of 250 px the ratio 1.5 gives a width of 375 px.
        return (int) (heightPx * aspectRatio);
    }

    protected int getWidthPixels() {
        Point point = new Point();
        // getDisplay is overridden in AbstractPostView to return the window's default display, so
        // this is the screen width, not this view's width.
        getDisplay().getSize(point);
        return point.x;
    }

    protected void layoutMedia(Post post) {
        layoutMedia(post, getWidthPixels());
    }

    private void layoutMedia(Post post, int widthPx) {
        if (post != null) {
            if (post.isRoot()) {
                setContentViewMinimumSize(widthPx, calculateHeight(post, widthPx));
            } else {
                // Non-root posts are laid out as thumbnails with a fixed 125 dp height.
                int size = AndroidUtils.dpToPx(125);
                setContentViewMinimumSize(calculateWidth(post, size), size);
            }
        }
    }

    protected abstract void setSponsor(Post post);
    protected abstract void setMultiMediaIcon(Post post);
    protected abstract void setMultiMediaListener(View.OnClickListener onClickListener);
    protected abstract void setContentViewMinimumSize(int widthPx, int heightPx);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // After the superclass handles the change, View.post queues the re-layout to run later on
        // the UI thread. The post checked inside is the stored field, which stays null for views
        // built from attributes until setPost is called.
        super.onSizeChanged(w, h, oldw, oldh);

        // Re-lays out the media after the view size changes.
        post(() -> {
            if (post != null) layoutMedia(post);
        });
    }
}
