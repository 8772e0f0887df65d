/*
 * Full-screen dialog that previews a link's metadata before opening it. Callers set the meta, span
 * and listener, then call show. Without meta, show never displays the dialog and only passes the
 * span's URL to the listener. With meta, it fills the host header and UrlView and fades in. A back
 * press or a background tap fades out and closes with no URL. Tapping the preview fades out and
 * then opens the meta's URL. The span is marked selected while an animation starts and deselected
 * when the dialog closes.
 */
package com.pelbetra.base.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.text.Html;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.UrlView;

public class DetailUrlDialog extends AppCompatDialog {
    @BindView(R.id.view_detail_url_dialog_root) protected RelativeLayout root;
    @BindView(R.id.view_detail_url_dialog_top_text) protected TextView topText;
    @BindView(R.id.view_detail_url_dialog_container) protected LinearLayout container;
    @BindView(R.id.view_detail_url_dialog_view) protected UrlView urlView;

    private UrlMeta meta;
    private LinkedTextView.ClickableUrlSpan span;
    private LinkedTextView.OnWebUrlsListener listener;

    public DetailUrlDialog(@NonNull Context context) {
        // The light no-action-bar theme is used so the layout fills the dialog without a title
        // bar.
        super(context, R.style.Theme_AppCompat_Light_NoActionBar);
        this.setContentView(R.layout.view_detail_url_dialog);

        ButterKnife.bind(this, this);

        // getWindow may return null. Only when a window exists is it stretched to match the parent
        // in both directions and given a transparent background, so the root layout alone decides
        // what shows behind the card.
        if (this.getWindow() != null) {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            this.getWindow().setAttributes(params);
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onBackPressed() {
        this.animate(false, null /* url */);
    }

    public void setMeta(@Nullable UrlMeta meta) {
        this.meta = meta;
    }

    public void setSpan(@Nullable LinkedTextView.ClickableUrlSpan span) {
        this.span = span;
    }

    public void setListener(@Nullable LinkedTextView.OnWebUrlsListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (this.meta == null) {
            if (this.listener != null) {
                // In this path the span must be non-null whenever a listener is set, because its
                // URL is read without a check.
                listener.url(this.span.getUrl());
            }
            return;
        }

        // Only the cleaned host of the meta URL goes into the HTML-formatted header string.
        this.topText.setText(Html.fromHtml(getContext().getString(R.string.view_dialog_url_top_text,
                UrlUtils.getCleanHost(this.meta.getUrl()))));
        this.urlView.useBottomDetail(false);
        this.urlView.setMeta(this.meta, true /* shouldColorize */);

        // The fade-in animation is started before super.show, so it runs while the dialog appears.
        this.animate(true, null /* url */);
        super.show();
    }

    /*
    Events
     */

    @OnClick(R.id.view_detail_url_dialog_root) protected void onBackgroundClick() {
        this.animate(false, null /* url */);
    }

    @OnClick(R.id.view_detail_url_dialog_view) protected void onUrlClick() {
        // meta is non-null here, because the preview can only be tapped after show took the meta
        // path.
        this.animate(false, this.meta.getUrl());
    }

    /*
    Animations
     */

    private void animate(final boolean show, final String url) {
        // Showing targets alpha 1 and lifts the container to -20 pixels. Hiding targets alpha 0
        // and pushes the container down by 100 dp, converted to pixels.
        float rootAlpha = show ? 1f : 0f;
        float topYValue = show ? -20f : AndroidUtils.dpToPx(100);

        ObjectAnimator alphaRootAnimation = ObjectAnimator.ofFloat(root, "alpha", rootAlpha);
        ObjectAnimator translationTopAnimator = ObjectAnimator.ofFloat(container,
                "translationY", topYValue);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaRootAnimation, translationTopAnimator);
        // Both animators run together over 100 ms.
        set.setDuration(100);
        set.addListener(new BaseAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Runs for both directions, so the span is highlighted while the preview opens or
                // closes.
                DetailUrlDialog.this.setSpanSelected(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the hide animation cleans up: it deselects the span, cancels the dialog and
                // then passes url to UrlUtils.openUrl. url is null for back presses and background
                // taps.
                if (!show) {
                    DetailUrlDialog.this.setSpanSelected(false);
                    DetailUrlDialog.this.cancel();
                    UrlUtils.openUrl(DetailUrlDialog.this.getContext(), url);
                }
            }
        });
        set.start();
    }

    /*
    Helpers
     */

    private void setSpanSelected(boolean selected) {
        // The span is optional, so a null span makes selection a no-op.
        if (this.span != null) {
            this.span.setSelected(selected);
        }
    }
}
