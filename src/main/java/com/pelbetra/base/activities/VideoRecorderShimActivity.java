/*
 * Records video with the camera library, swapping the library's fragment for a CameraShimFragment
 * built from the same intent extras. It also exposes setOrientationLocked to fix or free the
 * screen orientation.
 */
package com.pelbetra.base.activities;

import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.provider.MediaStore;

import com.commonsware.cwac.cam2.CameraFragment;
import com.commonsware.cwac.cam2.ChronoType;
import com.commonsware.cwac.cam2.VideoRecorderActivity;
import com.commonsware.cwac.cam2.ZoomStyle;
import com.pelbetra.base.fragments.CameraShimFragment;

/**
 * Video recorder that hosts CameraShimFragment, so the screen orientation can be locked while a
 * recording runs.
 */
public class VideoRecorderShimActivity extends VideoRecorderActivity {

    /** {@inheritDoc} */
    @Override
    protected CameraFragment buildFragment() {
        // Quality, size and duration come from the standard MediaStore extras, with defaults when
        // they are absent, and a missing chrono type becomes COUNT_DOWN. The two false arguments
        // and ZoomStyle.NONE are the same for every recording.
        Intent intent = getIntent();
        ChronoType chronoType = (ChronoType) intent.getSerializableExtra(EXTRA_CHRONOTYPE);
        return CameraShimFragment.newShimInstance(
                getOutputUri(),
                false,
                intent.getIntExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1),
                intent.getIntExtra(MediaStore.EXTRA_SIZE_LIMIT, 0),
                intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0),
                ZoomStyle.NONE,
                false,
                chronoType == null ? ChronoType.COUNT_DOWN : chronoType);
    }

    /** Locks the screen in its current orientation, or lets it follow the device again. */
    public void setOrientationLocked(boolean locked) {
        // UNSPECIFIED hands the choice back to the system instead of restoring any earlier
        // requested orientation.
        setRequestedOrientation(locked
                ? ActivityInfo.SCREEN_ORIENTATION_LOCKED
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
