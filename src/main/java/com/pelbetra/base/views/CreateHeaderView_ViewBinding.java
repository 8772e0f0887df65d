/*
 * Binds CreateHeaderView's text, input, preview and control fields to views found by id in the
 * source hierarchy, and clears them in unbind. It attaches no click listeners, so unbind only
 * nulls fields; the view sets its own listeners in setListener. Each lookup throws when its id is
 * missing or the view has the wrong class, and unbind throws when called again after the target
 * was cleared.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

public class CreateHeaderView_ViewBinding implements Unbinder {
    private CreateHeaderView target;

    @UiThread
    public CreateHeaderView_ViewBinding(CreateHeaderView target) {
        // Uses the target as both the object to fill and the root searched.
        this(target, target);
    }

    @UiThread
    public CreateHeaderView_ViewBinding(CreateHeaderView target, View source) {
        this.target = target;

        // Lookups run in field order; the first missing or mistyped view aborts the constructor
        // with an exception, leaving the later fields unset.
        target.groupInfo = Utils.findRequiredViewAsType(source, R.id.view_create_header_group_info, "field 'groupInfo'", TextView.class);
        target.userView = Utils.findRequiredViewAsType(source, R.id.view_create_header_user_view, "field 'userView'", UserView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.view_create_header_title, "field 'title'", AutocompleteEditText.class);
        target.body = Utils.findRequiredViewAsType(source, R.id.view_create_header_body, "field 'body'", AutocompleteEditText.class);
        target.containerPreview = Utils.findRequiredViewAsType(source, R.id.view_create_header_preview_container, "field 'containerPreview'", RelativeLayout.class);
        target.containerImage = Utils.findRequiredViewAsType(source, R.id.view_create_header_image_container, "field 'containerImage'", FrameLayout.class);
        target.previewImage = Utils.findRequiredViewAsType(source, R.id.view_create_header_image_view, "field 'previewImage'", ImageView.class);
        target.containerVideo = Utils.findRequiredViewAsType(source, R.id.view_create_header_video_container, "field 'containerVideo'", FrameLayout.class);
        target.previewVideo = Utils.findRequiredViewAsType(source, R.id.view_create_header_video_view, "field 'previewVideo'", VideoView.class);
        target.controlBanner = Utils.findRequiredViewAsType(source, R.id.view_create_header_controls_banner, "field 'controlBanner'", RoundRectView.class);
        target.controlRecapture = Utils.findRequiredViewAsType(source, R.id.view_create_header_controls_recapture, "field 'controlRecapture'", RoundRectView.class);
        target.controlRemove = Utils.findRequiredViewAsType(source, R.id.view_create_header_controls_remove, "field 'controlRemove'", RoundRectView.class);
        // controlIcons holds the recapture icon at index 0 and the remove icon at index 1, the
        // same order as the view's BindViews list.
        target.controlIcons = Utils.arrayOf(
            Utils.findRequiredViewAsType(source, R.id.view_create_header_controls_recapture_image, "field 'controlIcons'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.view_create_header_controls_remove_image, "field 'controlIcons'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.groupInfo = null;
        target.userView = null;
        target.title = null;
        target.body = null;
        target.containerPreview = null;
        target.containerImage = null;
        target.previewImage = null;
        target.containerVideo = null;
        target.previewVideo = null;
        target.controlBanner = null;
        target.controlRecapture = null;
        target.controlRemove = null;
        target.controlIcons = null;
    }
}
