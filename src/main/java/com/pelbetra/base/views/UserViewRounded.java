/*
 * Shows a user's square icon in a rounded image, with a star over it for verified users tinted
 * with a color the caller chooses. The layout is not inflated in the constructor but on first use
 * through init, so the caller can pick the small or regular layout at that point.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserViewRounded extends RelativeLayout {
	@BindView(R.id.view_user_rounded_icon)
	protected AppCompatRoundedImageView icon;
	@BindView(R.id.view_user_rounded_star)
	protected AppCompatRoundedImageView star;

	/**
	 * Set once the layout is inflated; later init calls do nothing, so the small flag of the first
	 * call fixes the layout for the life of this view.
	 */
	protected boolean initialized;

	public UserViewRounded(final Context context) {
		this(context, null);
	}

	public UserViewRounded(final Context context, @Nullable final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserViewRounded(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void init(final boolean small) {
		if (!initialized) {
			initialized = true;

			LayoutInflater.from(getContext())
				.inflate(small ? R.layout.view_user_rounded_small : R.layout.view_user_rounded, this, true);
			ButterKnife.bind(this, this);
		}
	}

	public void setUp(final User user, @ColorInt int color, final boolean small) {
		setUp(user, color, small, false);
	}

	/**
	 * init runs first so icon and star are bound before use. noStar hides the star even for a
	 * verified user, and the tint is applied whether or not the star is shown.
	 */
	public void setUp(final User user, @ColorInt int color, final boolean small, final boolean noStar) {
		init(small);

		Glide.with(getContext()).load(user.getSquareIcon()).into(icon);
		star.setVisibility(!noStar && user.isVerified() ? VISIBLE : GONE);
		star.setColorFilter(color);
	}
}
