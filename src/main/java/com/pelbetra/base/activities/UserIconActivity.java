/*
 * Builds its view in code: a single fitted ImageView that finishes the activity on tap, with Glide
 * loading the EXTRA_HIGH_RES address into it.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows a user's picture in high resolution over the whole screen; a tap closes it.
 */
public class UserIconActivity extends LanteniaActivity {

    public static final String EXTRA_HIGH_RES = "UserIconActivity.extra_high_res";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        // Glide.with(this) ties the load to this activity, so the load stops when the activity is
        // destroyed.
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_HIGH_RES)).into(image);
    }
}
