/*
 * Header of a creation form that shows the chosen group, the author, title and body inputs with
 * shared autocompletion, and a preview of an attached image or video with recapture and remove
 * controls. setCreateItem uses the item's file and mime type to decide whether the preview shows
 * and which container it uses. Images are loaded through Glide and resized to keep their aspect
 * ratio, while videos play in a looping VideoView. The host forwards lifecycle events through
 * setVideoPreviewState to start, pause or stop the video, and setListener sends control taps to a
 * delegate listener along with the current item.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.AutocompleteAdapter;
import com.pelbetra.base.adapters.delegates.AbstractCreateDelegate;
import com.pelbetra.base.models.CreateItem;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CreateHeaderView extends LinearLayout implements MediaPlayer.OnPreparedListener {

    @BindView(R.id.view_create_header_group_info)
    protected TextView groupInfo;
    @BindView(R.id.view_create_header_user_view)
    protected UserView userView;
    @BindView(R.id.view_create_header_title)
    protected AutocompleteEditText title;
    @BindView(R.id.view_create_header_body)
    protected AutocompleteEditText body;

    @BindView(R.id.view_create_header_preview_container)
    protected RelativeLayout containerPreview;
    @BindView(R.id.view_create_header_image_container)
    protected FrameLayout containerImage;
    @BindView(R.id.view_create_header_image_view)
    protected ImageView previewImage;
    @BindView(R.id.view_create_header_video_container)
    protected FrameLayout containerVideo;
    @BindView(R.id.view_create_header_video_view)
    protected VideoView previewVideo;

    @BindView(R.id.view_create_header_controls_banner)
    protected RoundRectView controlBanner;
    @BindView(R.id.view_create_header_controls_recapture)
    protected RoundRectView controlRecapture;
    @BindView(R.id.view_create_header_controls_remove)
    protected RoundRectView controlRemove;
    @BindViews({
        R.id.view_create_header_controls_recapture_image,
        R.id.view_create_header_controls_remove_image
    })
    protected ImageView[] controlIcons;
    /**
     * The last item passed to setCreateItem, read when the remove control is tapped, so the
     * listener gets the current item rather than the one present when setListener ran.
     */
    private CreateItem headerItem;

    public CreateHeaderView(Context context) {
        this(context, null);
    }

    public CreateHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreateHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates with attachToRoot true, so the layout's children become children of this
        // LinearLayout, then binds the fields against this.
        LayoutInflater.from(context).inflate(R.layout.view_create_header, this, true);
        ButterKnife.bind(this, this);

        // color the icons black
        for (ImageView icon : controlIcons) {
            Drawable drawable = icon.getDrawable();
            drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            icon.setImageDrawable(drawable);
        }
    }

    public void setGroup(@NonNull Group group) {
        groupInfo.setVisibility(VISIBLE);
        groupInfo.setText(getContext().getString(R.string.view_create_header_group_info, group.getName()));
    }

    /**
     * Hides the group line and reports the problem through a toast anchored on this view.
     */
    public void setGroupError() {
        groupInfo.setVisibility(GONE);

        HoneyToast.makeText(this, R.string.view_create_header_group_error).show();
    }

    public void setUser(@NonNull User user, @ColorInt int color) {
        userView.setUser(user);
        userView.setAccentColor(color);
    }

    public void setTitle(String colorTitle) {
        title.setText(colorTitle);
    }

    public void setBody(String colorBody) {
        body.setText(colorBody);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public String getBody() {
        return body.getText().toString();
    }

    /**
     * Title and body share one adapter, one presenter and one suggestion list, so suggestions for
     * either field appear in the same RecyclerView.
     */
    public void setAutocomplete(@NonNull AutocompleteAdapter adapter,
                                @NonNull AutocompletePresenter presenter,
                                @NonNull RecyclerView autocompleteView) {
        title.setAdapter(adapter);
        title.setPresenter(presenter);
        title.setRecycleView(autocompleteView);

        body.setAdapter(adapter);
        body.setPresenter(presenter);
        body.setRecycleView(autocompleteView);
    }

    public void setListener(AbstractCreateDelegate.Listener listener) {
        // The null check runs on each tap, so a null listener leaves the controls clickable but
        // without effect.
        controlRecapture.setOnClickListener(v -> {if (listener != null) {
            listener.recapture();
        }});
        controlRemove.setOnClickListener(v -> {if (listener != null) {
            listener.remove(headerItem);
        }});
    }

    /**
     * Traced cases: isRecapture true with isBanner true shows recapture and remove and hides
     * banner; isRecapture true with isBanner false shows only recapture; isRecapture false shows
     * only banner, whatever isBanner is.
     */
    public void actualize(boolean isBanner, boolean isRecapture) {
        controlBanner.setVisibility(isRecapture ? GONE : VISIBLE);
        controlRecapture.setVisibility(isRecapture ? VISIBLE : GONE);
        if (isBanner) {
            controlRemove.setVisibility(isRecapture ? VISIBLE : GONE);
        } else {
            controlRemove.setVisibility(GONE);
        }
    }

    /***************************************************************
     * PREVIEW CONFIGURATION
     ***************************************************************/

    public void setCreateItem(CreateItem item) {
        headerItem = item;

        // A missing file or mime type hides the whole preview; the item is still stored above, so
        // remove still reports it.
        if (item.getFile() == null || item.getMime() == null) {
            containerPreview.setVisibility(GONE);
            return;
        } else {
            containerPreview.setVisibility(VISIBLE);
        }

        // select image or video
        if (item.getMime().contains("image/")) {
            setImage(item);
        } else if (item.getMime().contains("video/")) {
            setVideo(item);
        }
    }

    /**
     * Returns early when the VideoView itself is GONE; otherwise RESUME starts, PAUSE pauses and
     * DESTROY stops playback.
     */
    public void setVideoPreviewState(ActivityEvent event) {
        // not a video
        if (previewVideo.getVisibility() == GONE) {
            return;
        }

        switch (event) {
            case RESUME:
                // resume playback
                previewVideo.start();
                break;
            case PAUSE:
                // pause playback
                previewVideo.pause();
                break;
            // Only the DESTROY case releases the player.
            case DESTROY:
                // destroy player
                previewVideo.setOnPreparedListener(null);
                previewVideo.stopPlayback();
                break;
            default:
                // no action
                break;
        }
    }

    /***************************************************************
     * IMAGE PREVIEW
     ***************************************************************/

    private void setImage(CreateItem item) {
        // set visibility
        containerVideo.setVisibility(GONE);
        containerImage.setVisibility(VISIBLE);

        // load image from file
        RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
                .error(R.drawable.ic_error);
        Glide.with(getContext())
                .applyDefaultRequestOptions(requestOptions)
                .asBitmap()
                .load(Uri.fromFile(item.getFile()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        setImageBitmap(resource);
                    }
                });
    }

    private void setImageBitmap(Bitmap resource) {
        previewImage.setImageBitmap(resource);
        int imageWidth = resource.getWidth();
        int imageHeight = resource.getHeight();

        // calculate scaled height
        int imageViewWidth = previewImage.getWidth();
        int imageViewHeight = (imageViewWidth * imageHeight) / imageWidth;

        // update imageView width and height
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
        params.width = imageViewWidth;
        params.height = imageViewHeight;
        previewImage.setLayoutParams(params);
        previewImage.requestLayout();
    }

    /***************************************************************
     * VIDEO PREVIEW
     ***************************************************************/

    private void setVideo(CreateItem item) {
        // set visibility
        containerImage.setVisibility(GONE);
        containerVideo.setVisibility(VISIBLE);

        // set video path
        previewVideo.setOnPreparedListener(this);
        previewVideo.setVideoPath(item.getFile().getAbsolutePath());
        previewVideo.setClipToOutline(true);

        // configure video player
        previewVideo.requestFocus();
        // VideoView holds the start request until the media is prepared, so calling it right after
        // setVideoPath is allowed.
        previewVideo.start();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Looping is set once the player is prepared, so the preview repeats until it is paused or
        // stopped.
        mp.setLooping(true);

        // sync the height of video player
        previewVideo.getLayoutParams().height = mp.getVideoHeight();
        previewVideo.requestLayout();
    }
}
