/*
 * Builds a camera fragment set up for video recording from a Bundle of arguments, and reacts when
 * the camera action starts. Once that action starts, it locks the host activity's orientation and
 * keeps its screen on. The static factory fills the arguments before the fragment is attached.
 * performCameraAction first runs the inherited behavior and then works on the host, which must be
 * a VideoRecorderShimActivity.
 */
package com.pelbetra.base.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import com.commonsware.cwac.cam2.CameraFragment;
import com.commonsware.cwac.cam2.ChronoType;
import com.commonsware.cwac.cam2.ZoomStyle;
import com.pelbetra.base.activities.VideoRecorderShimActivity;

public class CameraShimFragment extends CameraFragment {

    /**
     * Bundle keys under which newShimInstance stores each argument; the values read back depend on
     * these exact strings.
     */
    private static final String ARG_OUTPUT = "output";
    private static final String ARG_UPDATE_MEDIA_STORE = "updateMediaStore";
    private static final String ARG_IS_VIDEO = "isVideo";
    private static final String ARG_QUALITY = "quality";
    private static final String ARG_SIZE_LIMIT = "sizeLimit";
    private static final String ARG_DURATION_LIMIT = "durationLimit";
    private static final String ARG_ZOOM_STYLE = "zoomStyle";
    private static final String ARG_FACING_EXACT_MATCH = "facingExactMatch";
    private static final String ARG_TIMER_DURATION = "timerDuration";
    private static final String ARG_SKIP_ORIENTATION_NORMALIZATION = "skipOrientationNormalization";
    private static final String ARG_CHRONOTYPE = "chronotype";

    public static CameraShimFragment newShimInstance(Uri output,  boolean updateMediaStore, int quality, int sizeLimit, int durationLimit, ZoomStyle zoomStyle, boolean facingExactMatch, ChronoType type) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_OUTPUT, output);
        args.putBoolean(ARG_UPDATE_MEDIA_STORE, updateMediaStore);
        // The video flag is set to true unconditionally, so every instance made through this
        // factory is a video fragment.
        args.putBoolean(ARG_IS_VIDEO, true);
        args.putInt(ARG_QUALITY, quality);
        args.putInt(ARG_SIZE_LIMIT, sizeLimit);
        args.putInt(ARG_DURATION_LIMIT, durationLimit);
        args.putSerializable(ARG_ZOOM_STYLE, zoomStyle);
        args.putBoolean(ARG_FACING_EXACT_MATCH, facingExactMatch);

        // The chronotype is left out only when there is no positive duration limit and the type is
        // COUNT_DOWN; e.g. durationLimit 0 with COUNT_DOWN stores nothing, while durationLimit 30
        // with COUNT_DOWN stores it.
        if (durationLimit > 0 || type != ChronoType.COUNT_DOWN) {
          args.putSerializable(ARG_CHRONOTYPE, type);
        }
        CameraShimFragment f = new CameraShimFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void performCameraAction() {
        // The inherited camera action runs first, so the host is locked only after recording has
        // been started.
        super.performCameraAction();
        // orientation locked here
        VideoRecorderShimActivity parent = getParentActivity();

        parent.setOrientationLocked(true);
        // The keep-screen-on flag is added only when the host has a window.
        if (parent.getWindow() != null) {
            parent.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    /**
     * The cast requires the host activity to be a VideoRecorderShimActivity; any other host makes
     * it throw ClassCastException.
     */
    protected VideoRecorderShimActivity getParentActivity() {
        return (VideoRecorderShimActivity) getActivity();
    }
}
