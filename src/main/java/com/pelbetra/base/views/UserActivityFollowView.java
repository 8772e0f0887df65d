/*
 * Renders a user's profile header (name, handle, icon, cover, a decorative element and biography)
 * from an inflated layout, and passes taps on biography links to an outside listener. setUser and
 * setAccentColor each store their value and call redraw. redraw does nothing until a user is set;
 * after that it repaints every part from the current user and color. Verified users get a larger
 * name, a taller cover and a taller triangle element, while other users get a plain white bar.
 * Each biography callback is forwarded only when a listener has been set.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserActivityFollowView extends RelativeLayout implements LinkedTextView.OnInteractionListener {

    @BindView(R.id.view_user_activity_follow_cover)
    protected AppCompatImageView cover;

    @BindView(R.id.view_user_activity_follow_name)
    protected TextView name;

    @BindView(R.id.view_user_activity_follow_username)
    protected TextView username;

    @BindView(R.id.view_user_activity_follow_element)
    protected View element;

    @BindView(R.id.view_user_activity_follow_icon)
    protected AppCompatRoundedImageView icon;

    @BindView(R.id.view_user_activity_follow_line)
    protected View line;

    @BindView(R.id.view_user_activity_follow_biography)
    protected LinkedTextView biography;

    @BindView(R.id.view_user_activity_follow_no_content)
    protected TextView noContent;

    protected User user;

    @ColorInt
    protected int color;

    /**
     * Receives the forwarded biography link events. It may stay null, in which case those events
     * are dropped.
     */
    private PostCardView.OnInteractionListener listener;

    public UserActivityFollowView(final Context context) {
        this(context, null);
    }

    public UserActivityFollowView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserActivityFollowView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_user_activity_follow, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * Can be called before or after setUser. Before a user is set, redraw returns early, and the
     * stored color is applied when setUser later redraws.
     */
    public void setAccentColor(@ColorInt final int color) {
        this.color = color;
        redraw();
    }

    public void setUser(final User user) {
        this.user = user;
        redraw();
    }

    public void setListener(final PostCardView.OnInteractionListener listener) {
        this.listener = listener;
    }

    private void redraw() {
        // Without a user there is nothing to draw, so a color change on its own does not touch the
        // views.
        if (user == null) {
            return;
        }
        // Verified users show the profile display name at 40 sp; other users show the named
        // display at 24 sp.
        name.setText(user.isVerified() ? user.getNameProfileDisplay() : user.getNamedDisplay());
        name.setTextSize(user.isVerified() ? 40f : 24f);
        username.setText(user.getUsernameDisplay());
        drawGraphics();
        drawElement();
        drawBiography();
    }

    private void drawGraphics() {
        Glide.with(getContext()).load(user.getSquareIcon()).into(icon);
        // The height is changed through the layout params: 220 dp for verified users and 180 dp
        // otherwise, converted to pixels by dpToPx.
        cover.getLayoutParams().height = AndroidUtils.dpToPx(user.isVerified() ? 220 : 180);
        // A null or empty cover URL clears any earlier Glide request into the cover, so an image
        // from a previous user cannot land later, and the accent color is shown instead.
        if (TextUtils.isEmpty(user.coverImage())) {
            Glide.with(getContext()).clear(cover);
            cover.setBackgroundColor(color);
        } else {
            Glide.with(getContext()).load(user.coverImage()).into(cover);
        }
    }

    private void drawElement() {
        // Both resets run first because a view reused between verified and unverified users would
        // otherwise keep the old triangle or color.
        element.setBackgroundColor(Color.TRANSPARENT);
        element.setBackground(null);
        if (user.isVerified()) {
            final Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_triangle);
            // The triangle is tinted white with SRC_ATOP and given a height of 70 dp; the
            // unverified bar is a 40 dp white fill.
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            element.setBackground(drawable);
            element.getLayoutParams().height = AndroidUtils.dpToPx(70);
        } else {
            element.setBackgroundColor(Color.WHITE);
            element.getLayoutParams().height = AndroidUtils.dpToPx(40);
        }
    }

    private void drawBiography() {
        line.setBackgroundColor(color);
        // A null or empty biography shows the no-content placeholder and hides the text view;
        // otherwise the reverse happens and the text is set.
        if (TextUtils.isEmpty(user.getBiography())) {
            noContent.setVisibility(View.VISIBLE);
            biography.setVisibility(View.GONE);
        } else {
            noContent.setVisibility(View.GONE);
            biography.setVisibility(View.VISIBLE);
            biography.setText(user.getBiography());
        }
        // These run in both branches on every redraw, before link(), so this view stays the target
        // of url, mention and hashtag callbacks even while the biography is hidden.
        biography.setOnUrlListener(this);
        biography.setOnMentionListener(this);
        biography.setOnHashtagListener(this);
        biography.link();
    }

    /**
     * This callback and the three below pass each event straight to the listener, or ignore it
     * when no listener is set.
     */
    @Override
    public void url(final LinkedTextView.ClickableUrlSpan urlSpan, final UrlMeta url) {
        if (listener != null) {
            listener.url(urlSpan, url);
        }
    }

    @Override
    public void url(final String url) {
        if (listener != null) {
            listener.url(url);
        }
    }

    @Override
    public void hashtag(final String hashtag) {
        if (listener != null) {
            listener.hashtag(hashtag);
        }
    }

    @Override
    public void mention(final String username) {
        if (listener != null) {
            listener.mention(username);
        }
    }

}
