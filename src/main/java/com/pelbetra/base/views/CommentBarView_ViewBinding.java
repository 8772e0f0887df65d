/*
 * Connects a CommentBarView to the views of its inflated layout, and later disconnects it. The
 * constructor looks up each required child by id, casts it and stores it in the target's fields.
 * It also attaches debounced click listeners that forward to the target's handler methods, and
 * keeps each view that received a listener in a field of this object. unbind reverses both steps:
 * it nulls the target's fields and removes the stored listeners, and it can run only once per
 * instance. Both steps are marked to run on the UI thread.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.animations.ProgressAnimationView;

public class CommentBarView_ViewBinding implements Unbinder {
    /**
     * The view whose fields are filled here; unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private CommentBarView target;

    /**
     * Each view field below holds a view that got a click listener in the constructor, kept only
     * so unbind can detach that listener again.
     */
    private View view2131297348;

    private View view2131297337;

    private View view2131297336;

    private View view2131297334;

    private View view2131297335;

    private View view2131297338;

    private View view2131297332;

    private View view2131297333;

    @UiThread
    public CommentBarView_ViewBinding(CommentBarView target) {
        // Uses the target both as the object to fill and as the root searched, for when the
        // target's own hierarchy holds every bound id.
        this(target, target);
    }

    @UiThread
    public CommentBarView_ViewBinding(final CommentBarView target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a click source: it is looked up once, cast
        // into the field, kept for unbind and given a listener.
        View view;
        // Each required lookup throws if the id is missing from source or the view is not of the
        // requested class; the quoted text names the field in that error message.
        target.replyToBar = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_reply_to_bar, "field 'replyToBar'", LinearLayout.class);
        target.replyToName = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_reply_to_name, "field 'replyToName'", TextView.class);
        // The description names both the field and the method, so a failed lookup reports both;
        // the same raw view then becomes the field through castView and the listener source.
        view = Utils.findRequiredView(source, R.id.view_comment_bar_reply_to_dismiss, "field 'replyToDismiss' and method 'removeReplyView'");
        target.replyToDismiss = Utils.castView(view, R.id.view_comment_bar_reply_to_dismiss, "field 'replyToDismiss'", AppCompatImageView.class);
        view2131297348 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first, so one double tap does not call removeReplyView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeReplyView();
            }
        });
        target.replyToSuggestion = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_reply_to_suggestion, "field 'replyToSuggestion'", RecyclerView.class);
        target.commentBar = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_container, "field 'commentBar'", FrameLayout.class);
        target.commentBarInput = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_input, "field 'commentBarInput'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_comment_bar_btn_toggle, "field 'btnToggle' and method 'toggleMediaButtons'");
        target.btnToggle = Utils.castView(view, R.id.view_comment_bar_btn_toggle, "field 'btnToggle'", AppCompatImageView.class);
        view2131297337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleMediaButtons();
            }
        });
        target.txtInput = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_txt_input, "field 'txtInput'", AutocompleteEditText.class);
        view = Utils.findRequiredView(source, R.id.view_comment_bar_btn_post, "field 'btnPost' and method 'clickPost'");
        target.btnPost = Utils.castView(view, R.id.view_comment_bar_btn_post, "field 'btnPost'", AppCompatImageView.class);
        view2131297336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPost();
            }
        });
        target.mediaContainer = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_media_container, "field 'mediaContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.view_comment_bar_btn_media_close, "field 'btnMediaClose' and method 'removeMedia'");
        target.btnMediaClose = Utils.castView(view, R.id.view_comment_bar_btn_media_close, "field 'btnMediaClose'", AppCompatImageView.class);
        view2131297334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeMedia();
            }
        });
        target.mediaImage = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_media_image, "field 'mediaImage'", AppCompatImageView.class);
        target.mediaVideo = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_media_video, "field 'mediaVideo'", VideoView.class);
        target.mediaDivider = Utils.findRequiredView(source, R.id.view_comment_bar_media_divider, "field 'mediaDivider'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_progress_bar, "field 'progressBar'", ProgressAnimationView.class);
        // The photo, video, gallery and gif buttons have no single field of their own; all four
        // route to the same selectMedia method, which receives the tapped view.
        view = Utils.findRequiredView(source, R.id.view_comment_bar_btn_photo, "method 'selectMedia'");
        view2131297335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to AppCompatImageView and throws if it is
                // another type; the doClick and selectMedia names and the indexes only feed that
                // error message.
                target.selectMedia(Utils.castParam(p0, "doClick", 0, "selectMedia", 0, AppCompatImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.view_comment_bar_btn_video, "method 'selectMedia'");
        view2131297338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectMedia(Utils.castParam(p0, "doClick", 0, "selectMedia", 0, AppCompatImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.view_comment_bar_btn_gallery, "method 'selectMedia'");
        view2131297332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectMedia(Utils.castParam(p0, "doClick", 0, "selectMedia", 0, AppCompatImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.view_comment_bar_btn_gif, "method 'selectMedia'");
        view2131297333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectMedia(Utils.castParam(p0, "doClick", 0, "selectMedia", 0, AppCompatImageView.class));
            }
        });
        // Looks up the same four buttons again to fill btnMedias in gif, gallery, video, photo
        // order, the reverse of the order their listeners were attached; any code that indexes
        // this array depends on that order.
        target.btnMedias = Utils.arrayOf(
            Utils.findRequiredViewAsType(source, R.id.view_comment_bar_btn_gif, "field 'btnMedias'", AppCompatImageView.class),
            Utils.findRequiredViewAsType(source, R.id.view_comment_bar_btn_gallery, "field 'btnMedias'", AppCompatImageView.class),
            Utils.findRequiredViewAsType(source, R.id.view_comment_bar_btn_video, "field 'btnMedias'", AppCompatImageView.class),
            Utils.findRequiredViewAsType(source, R.id.view_comment_bar_btn_photo, "field 'btnMedias'", AppCompatImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target and clears the field before doing anything else, so a second call to
        // unbind fails with the exception instead of acting on cleared state.
        CommentBarView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields drops its references to the child views, so those views are
        // no longer reachable through the target.
        target.replyToBar = null;
        target.replyToName = null;
        target.replyToDismiss = null;
        target.replyToSuggestion = null;
        target.commentBar = null;
        target.commentBarInput = null;
        target.btnToggle = null;
        target.txtInput = null;
        target.btnPost = null;
        target.mediaContainer = null;
        target.btnMediaClose = null;
        target.mediaImage = null;
        target.mediaVideo = null;
        target.mediaDivider = null;
        target.progressBar = null;
        target.btnMedias = null;

        // The anonymous listeners capture target, so each one must be removed here; otherwise the
        // buttons would still reach the target after unbind.
        view2131297348.setOnClickListener(null);
        view2131297348 = null;
        view2131297337.setOnClickListener(null);
        view2131297337 = null;
        view2131297336.setOnClickListener(null);
        view2131297336 = null;
        view2131297334.setOnClickListener(null);
        view2131297334 = null;
        view2131297335.setOnClickListener(null);
        view2131297335 = null;
        view2131297338.setOnClickListener(null);
        view2131297338 = null;
        view2131297332.setOnClickListener(null);
        view2131297332 = null;
        view2131297333.setOnClickListener(null);
        view2131297333 = null;
    }
}
