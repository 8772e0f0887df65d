/*
 * Wires UserDetailAnimationView's five child view fields to the inflated layout and routes taps on
 * the button and icon to the view's click handlers. It keeps those two views so unbind can detach
 * their listeners. Each lookup throws when an id is missing or the view has another type, and the
 * quoted text names the field and handler in that error.
 */
package com.pelbetra.base.views.animations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserDetailAnimationView_ViewBinding implements Unbinder {

    private UserDetailAnimationView target;

    private View buttonClickView;
    private View iconClickView;

    @UiThread
    public UserDetailAnimationView_ViewBinding(UserDetailAnimationView target) {
        // Used when the view binds itself, so the view is both the target and the search root.
        this(target, target);
    }

    @UiThread
    public UserDetailAnimationView_ViewBinding(UserDetailAnimationView target, View source) {
        this.target = target;

        target.cover = Utils.findRequiredViewAsType(source,
                R.id.view_user_detail_animation_cover,
                "field 'cover'",
                AppCompatImageView.class);
        // The button is looked up once as a plain View and then cast, because the same view
        // receives both the field and the click listener.
        View button = Utils.findRequiredView(source,
                R.id.view_user_detail_animation_button,
                "field 'button' and method 'onButtonClick'");
        target.button = Utils.castView(button,
                R.id.view_user_detail_animation_button,
                "field 'button'",
                AppCompatImageView.class);
        buttonClickView = button;
        // DebouncingOnClickListener drops taps that follow the previous one before the main
        // thread's next pass, so a quick double tap calls onButtonClick once.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickView) {
                target.onButtonClick();
            }
        });

        target.name = Utils.findRequiredViewAsType(source,
                R.id.view_user_detail_animation_name,
                "field 'name'",
                AppCompatTextView.class);
        target.handle = Utils.findRequiredViewAsType(source,
                R.id.view_user_detail_animation_handle,
                "field 'handle'",
                AppCompatTextView.class);

        // Uses the same lookup-then-cast pattern as the button, with taps going to onIconClick.
        View icon = Utils.findRequiredView(source,
                R.id.view_user_detail_animation_icon,
                "field 'icon' and method 'onIconClick'");
        target.icon = Utils.castView(icon,
                R.id.view_user_detail_animation_icon,
                "field 'icon'",
                AppCompatRoundedImageView.class);
        iconClickView = icon;
        icon.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickView) {
                target.onIconClick();
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        UserDetailAnimationView target = this.target;

        // A second unbind is rejected with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.button = null;
        target.name = null;
        target.handle = null;
        target.icon = null;

        // The anonymous click listeners capture the target. Removing them keeps the retained views
        // from holding the target reachable, and stops taps from calling handlers on an unbound
        // view.
        buttonClickView.setOnClickListener(null);
        buttonClickView = null;
        iconClickView.setOnClickListener(null);
        iconClickView = null;
    }

}
