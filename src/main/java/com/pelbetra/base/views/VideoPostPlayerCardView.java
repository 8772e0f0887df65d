/*
 * Shows a post card whose media is a video, reusing the shared post card behaviour of PostCardView
 * and handing it this layout's views through getters. init inflates the video card layout and
 * binds the fields; setup runs the shared setup first, then fills the text and video views for the
 * given post and community and routes their taps to the listener. setupVideoView instead attaches
 * a listener of PostVideoView's own interface for video interaction.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public class VideoPostPlayerCardView extends PostCardView {
	@BindView(R.id.view_video_post_card_container)
	CardView cardContainer;

	// Card
	@BindView(R.id.view_video_post_player_card_processing)
	View processingView;
	@BindView(R.id.view_video_post_player_card_user_view)
	PostUserView userView;
	@BindView(R.id.view_video_post_player_card_url)
	UrlView postUrlView;
	@BindView(R.id.view_video_post_player_card_text)
	PostTextView postTextView;
	@BindView(R.id.view_video_post_player_card_video_view)
	PostVideoView postVideoView;
	@BindView(R.id.view_video_post_player_card_action_view)
	PostActionView actionView;
	@BindView(R.id.view_post_card_lower_divider)
	View divider;
	@BindView(R.id.featured_tag)
	RelativeLayout featuredTag;
	@BindView(R.id.featured_image)
	AppCompatImageView featuredImage;

	public VideoPostPlayerCardView(final Context context) {
		super(context);
	}

	public VideoPostPlayerCardView(final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoPostPlayerCardView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	void init() {
		// With this card as the root, inflate attaches the layout and returns this card, so the
		// bindings are looked up among the children just added.
		ButterKnife.bind(this, inflate(getContext(), R.layout.view_post_video_player_card, this));
	}

	@Override
	public void setup(@NonNull final Post post, @NonNull final Community community, final OnInteractionListener listener) {
		// The shared setup runs first; the steps below only add the text view, video view and
		// divider on top of it.
		super.setup(post, community, listener);

		getPostTextView().setup(community, post);
		getPostTextView().setTextInteractionListener(listener);
		// The listener may be null, so each callback checks it at tap time instead of once at
		// setup.
		getPostTextView().setContentClickListener(v -> {
			if (listener != null) {
				listener.onContentClicked(post, v);
			}
		});

		getPostVideoView().setup(community, post);
		// A plain tap on the video view and its multimedia callback both report the same
		// onMediaClicked event for this post.
		getPostVideoView().setOnClickListener(v -> {
			if (listener != null) {
				listener.onMediaClicked(post);
			}
		});
		getPostVideoView().setMultiMediaListener(v -> {
			if (listener != null) {
				listener.onMediaClicked(post);
			}
		});

		setupDivider();
	}

	/**
	 * Sets up the video view for the post and attaches a video listener; it leaves the text view
	 * and divider as they are.
	 */
	public void setupVideoView(@NonNull final Post post, @NonNull final Community community, final PostVideoView.OnInteractionListener listener) {
		getPostVideoView().setup(community, post);
		getPostVideoView().setOnInteractionListener(listener);
	}

	/**
	 * These overrides give the shared card code the views bound from this layout.
	 */
	@Override
	public View getProcessingView() {
		return processingView;
	}

	@Override
	public View getFeaturedTag() {
		return featuredTag;
	}

	@Override
	public AppCompatImageView getFeaturedImage() { return featuredImage; }

	@Override
	public PostUserView getUserView() {
		return userView;
	}

	@Override
	public PostTextView getPostTextView() {
		return postTextView;
	}

	@Override
	public UrlView getPostUrlView() {
		return postUrlView;
	}

	@Override
	public View getDivider() {
		return divider;
	}

	@Override
	public PostActionView getActionView() {
		return actionView;
	}

	public PostVideoView getPostVideoView() {
		return postVideoView;
	}

	public CardView getCardContainer() {
		return cardContainer;
	}
}
