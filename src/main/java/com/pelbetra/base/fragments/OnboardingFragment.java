/*
 * Shows an image loaded from the URL given to newInstance. The layout is inflated in onCreateView,
 * and the image is requested only once the view exists.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;

/**
 * One page of the onboarding carousel: a single community image. The carousel fades the page's
 * shadow view as it scrolls.
 */
public class OnboardingFragment extends Fragment {

    private static final String EXTRA_URL = "OnboardingFragment.extra_url";

    public static OnboardingFragment newInstance(String url) {
        OnboardingFragment fragment = new OnboardingFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Without arguments, as when the fragment is built with its empty constructor rather than
        // newInstance, no image is requested.
        if (getArguments() != null) {
            // Glide is bound to this fragment, so the request follows the fragment's lifecycle.
            Glide.with(this)
                    .load(getArguments().getString(EXTRA_URL))
                    .into((ImageView) view.findViewById(R.id.fragment_onboarding_image));
        }
    }
}
