/*
 * Shows one media asset's image full screen in a zoomable view. newInstance wraps the asset into
 * the arguments, and getMediaAsset unwraps it once and caches it. Glide loads the high-resolution
 * image with the asset's preview as placeholder. Zoom updates tell the host activity to hide or
 * show its HUD. Touches are forwarded to the host only while the image is not zoomed. A double tap
 * toggles the zoom between 1 and 2. isZoomed, which all three paths share, rounds the zoom to two
 * decimals: 1.003 counts as not zoomed, 1.02 as zoomed, and infinite or NaN as not zoomed.
 */
package com.pelbetra.base.fragments;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding.view.RxView;
import com.otaliastudios.zoom.ZoomEngine;
import com.otaliastudios.zoom.ZoomImageView;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.FullscreenMediaActivity;
import com.pelbetra.base.listeners.FullscreenMediaListener;
import com.pelbetra.base.models.MediaAsset;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

import rx.Subscription;

public class FullscreenImageFragment extends Fragment implements View.OnTouchListener, ZoomEngine.Listener {

    private static final String TAG = FullscreenImageFragment.class.getSimpleName();

    public static final String EXTRA_MEDIA_ASSET = TAG + ".extra_media_asset";

    @BindView(R.id.fragment_fullscreen_image_root_view) protected RelativeLayout rootView;
    @BindView(R.id.fragment_fullscreen_image_view) protected ZoomImageView imgPhoto;

    private MediaAsset mediaAsset;

    private FullscreenMediaListener listener;

    /**
     * Kept so that onDestroyView can stop the double-tap stream together with the view it
     * observes.
     */
    private Subscription tapToZoomSubscription;

    // -------
    // Public
    // -------

    public static FullscreenImageFragment newInstance(MediaAsset mediaAsset) {

        // Create args
        Bundle args = new Bundle();

        // Apply args
        args.putParcelable(EXTRA_MEDIA_ASSET, Parcels.wrap(mediaAsset));

        // Create fragment
        FullscreenImageFragment fragment = new FullscreenImageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    // ------------------
    // Public [Lifecycle]
    // ------------------

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Prepare
        View view = inflater.inflate(R.layout.fragment_fullscreen_image, container, false);
        ButterKnife.bind(this, view);

        // Prepare callbacks
        if (getActivity() instanceof FullscreenMediaListener) {
            // Remains null when the activity does not implement the listener. Every use checks for
            // null.
            listener = (FullscreenMediaListener) getActivity();
        }

        // Configure view
        setUpView();
        // setUpView, setUpHUD, setUpSwipeToDismiss and setUpTapToZoom all read imgPhoto, so they
        // must follow ButterKnife.bind.
        setUpHUD();
        setUpSwipeToDismiss();
        setUpTapToZoom();

        return view;
    }

    /**
     * Resets the zoom to 1 without animation each time the fragment resumes, so returning to it
     * shows the whole image.
     */
    @Override
    public void onResume() {

        // Prepare
        super.onResume();

        // Reset zoom
        imgPhoto.zoomTo(1.0f, false);
    }

    @Override
    public void onDestroyView() {

        // Stop listening to double taps
        if (tapToZoomSubscription != null) {
            // Nulled after unsubscribing, so a repeated onDestroyView skips this block.
            tapToZoomSubscription.unsubscribe();
            tapToZoomSubscription = null;
        }

        super.onDestroyView();
    }

    // ------------------------
    // Public [Touch Listener]
    // ------------------------

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Notify touches
        if (listener != null && !isZoomed()) {
            // Suppressed while zoomed, so drags that pan a zoomed image are not passed to the
            // host.
            listener.setTouches(event);
        }

        // Returning false lets the ZoomImageView still receive the event and handle pinch and pan
        // itself.
        return false;
    }

    // ------------------------
    // Public [ZoomEngine Listener]
    // ------------------------

    @Override
    public void onIdle(@NotNull ZoomEngine zoomEngine) {

    }

    @Override
    public void onUpdate(@NotNull ZoomEngine zoomEngine, @NotNull Matrix matrix) {

        // Update HUD state
        if (listener != null) {
            // Runs on every matrix change, so the HUD hides as soon as the rounded zoom exceeds 1
            // and reappears once it is back to 1.
            listener.setStateForHUD(isZoomed() ? FullscreenMediaActivity.StateHUD.HIDE : FullscreenMediaActivity.StateHUD.SHOW);
        }
    }

    // ---------
    // Private
    // ---------

    private void setUpView() {

        // Validate state
        if (getMediaAsset() == null) {
            // Without an asset there is nothing to show, so the host activity is closed.
            getActivity().finish();
            return;
        }

        // Load image
        Glide.with(getActivity())
                .load(getMediaAsset().getHighResolution())
                .apply(RequestOptions.placeholderOf(getMediaAsset().getPreview(getContext())))
                .listener(new RequestListener<Drawable>() {
                    @Override public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource source, boolean firstResource) {
                        // Clearing the engine resets zoom and pan when the full image replaces the
                        // placeholder. Returning false lets Glide still set the drawable on the
                        // view.
                        imgPhoto.getEngine().clear();
                        return false;
                    }
                    @Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean firstResource) {
                        // Returning false leaves Glide's default failure handling in place, so the
                        // placeholder remains shown.
                        return false;
                    }
                }).into(imgPhoto);
    }

    private void setUpHUD() {

        // Notify on update
        imgPhoto.getEngine().addListener(this);
    }

    private void setUpSwipeToDismiss() {

        // Listen to touches
        imgPhoto.setOnTouchListener(this);
    }

    /**
     * buffer emits a list when two clicks have been collected or when a one-second window ends.
     * The filter keeps only lists of exactly two. For example, clicks at 0.2 s and 0.6 s toggle
     * the zoom, animated. A single click is dropped, and so are two clicks that straddle a window
     * boundary, such as 0.9 s and 1.1 s.
     */
    private void setUpTapToZoom() {

        // Listen to double taps
        tapToZoomSubscription = RxView.clicks(imgPhoto)
                .buffer(1, TimeUnit.SECONDS, 2)
                .filter(clicks -> clicks.size() == 2)
                .subscribe(clicks -> imgPhoto.zoomTo(isZoomed() ? 1.0f : 2.0f, true));
    }

    // ----------
    // Protected
    // ----------

    protected MediaAsset getMediaAsset() {

        // Init
        if (mediaAsset == null) {
            // Requires the arguments set by newInstance. The asset is unwrapped on the first call
            // only, and later calls return the cached instance.
            mediaAsset = Parcels.unwrap(getArguments().getParcelable(EXTRA_MEDIA_ASSET));
        }

        return mediaAsset;
    }

    // ---------
    // Internal
    // ---------

    private boolean isZoomed() {

        // Prepare
        Float zoom = imgPhoto.getZoom();

        // Calculate
        return !zoom.isInfinite() && !zoom.isNaN() && new BigDecimal(zoom).setScale(2, RoundingMode.HALF_UP).doubleValue() > 1.0f;
    }
}
