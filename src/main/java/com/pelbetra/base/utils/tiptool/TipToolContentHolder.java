/*
 * Supplies HintCase with a tip's content view, built in code on each getView call: an optional
 * image, then a bold white title and a white body, stacked vertically and centred. Values arrive
 * only through Builder, whose fields the private constructor copies.
 */
package com.pelbetra.base.utils.tiptool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanfuentes.hintcase.ContentHolder;
import com.joanfuentes.hintcase.HintCase;

/**
 * The content of a tip: its media above its title and body, centred; a tap closes the tip.
 */
public class TipToolContentHolder extends ContentHolder {

    private Drawable media;
    private String title;
    private String body;

    private TipToolContentHolder(Builder builder) {
        this.media = builder.media;
        this.title = builder.title;
        this.body = builder.body;
    }

    @Override
    public View getView(Context context, HintCase hintCase, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Without media no image view is added, so the title sits at the top.
        if (media != null) {
            ImageView image = new ImageView(context);
            image.setImageDrawable(media);
            layout.addView(image);
        }
        // The title and body views are always added; a null text shows as empty.
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);
        TextView bodyView = new TextView(context);
        bodyView.setText(body);
        bodyView.setTextColor(Color.WHITE);
        bodyView.setGravity(Gravity.CENTER);
        layout.addView(bodyView);
        // The listener is on the whole layout, so a tap anywhere on the content calls
        // hintCase.hide.
        layout.setOnClickListener(v -> hintCase.hide());
        return layout;
    }

    public static class Builder {
        private Drawable media;
        private String title;
        private String body;

        /**
         * All three values are set together, so a second call replaces every one of them.
         */
        public Builder setStyle(Drawable media, String title, String body) {
            this.media = media;
            this.title = title;
            this.body = body;
            return this;
        }

        /**
         * Copies the builder's current fields; a builder never given a style yields a tip with no
         * image and empty texts.
         */
        public TipToolContentHolder build() {
            return new TipToolContentHolder(this);
        }
    }
}
