/* Stand-in for the CWAC-Cam2 camera library (com.commonsware.cwac.cam2, not served): a camera is a device, so a picture is a plain grey JPEG and a video an empty output file. */
package com.commonsware.cwac.cam2;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a capture button. A picture completes on the first press; a video starts recording on the
 * first press and completes on the next.
 */
public class CameraFragment extends Fragment {

    private static final String ARG_OUTPUT = "output";
    private static final String ARG_IS_VIDEO = "isVideo";

    private final CameraController controller = new CameraController();
    private boolean recording;

    static CameraFragment newInstance(Uri output, boolean isVideo) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_OUTPUT, output);
        args.putBoolean(ARG_IS_VIDEO, isVideo);
        CameraFragment f = new CameraFragment();
        f.setArguments(args);
        return f;
    }

    public CameraController getController() {
        return controller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageButton capture = new ImageButton(getActivity());
        capture.setImageResource(android.R.drawable.ic_menu_camera);
        capture.setOnClickListener(v -> performCameraAction());
        return capture;
    }

    protected void performCameraAction() {
        if (getArguments().getBoolean(ARG_IS_VIDEO) && !recording) {
            recording = true;
            return;
        }
        recording = false;
        boolean ok = true;
        Uri output = getArguments().getParcelable(ARG_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            if (!getArguments().getBoolean(ARG_IS_VIDEO)) {
                Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
                picture.eraseColor(Color.GRAY);
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            Log.e("CameraFragment", "Could not write the capture.", e);
            ok = false;
        }
        ((AbstractCameraActivity) getActivity()).completeRequest(new ImageContext(), ok);
    }
}
