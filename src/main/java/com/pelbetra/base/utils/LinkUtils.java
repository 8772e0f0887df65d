/*
 * Builds ClickableSpans that pass taps to a View.OnClickListener and restyle the link text, and
 * removes the underline from URL links already in a Spanned. Each click goes to the listener given
 * when the span was created. The styling changes happen in updateDrawState when the text is drawn.
 */
package com.pelbetra.base.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

/**
 * Helper methods to work with links
 */
public class LinkUtils {

    private LinkUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * color must be a string Color.parseColor accepts, such as #RRGGBB. It is parsed during
     * drawing, so a bad value throws then and not here.
     */
    public static ClickableSpan groupLink(String color, View.OnClickListener listener) {
        return new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                listener.onClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setFakeBoldText(true);
                ds.setColor(Color.parseColor(color));
                ds.setUnderlineText(false);
            }
        };
    }

    public static ClickableSpan legalLink(View.OnClickListener listener) {
        return new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                listener.onClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The base method is not called, so this span only turns the underline off and
                // applies no link color.
                ds.setUnderlineText(false);
            }
        };
    }

    public static Spanned removeLinkUnderline(Spanned spanned) {
        // The cast needs a mutable Spannable; spans are added in place and the same object is
        // returned. Each URLSpan is kept, so links stay clickable, and a new span over the same
        // range turns underlining off.
        Spannable s = (Spannable) spanned;
        URLSpan[] spans = s.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan span : spans) {
            UnderlineSpan newSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint tp) {
                    tp.setUnderlineText(false);
                }
            };

            s.setSpan(newSpan, s.getSpanStart(span), s.getSpanEnd(span), 0);
        }
        return s;
    }
}
