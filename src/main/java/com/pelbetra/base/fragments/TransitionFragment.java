/*
 * Shows a title and a Lottie animation tinted with the community accent color, then, when playback
 * ends, tells a FlowParent host activity to switch to the page index the fragment was created
 * with. newInstance stores a string resource id and that page index in the arguments.
 * onViewCreated binds the views, injects and attaches the presenter, fills the title and tint
 * through setUpView, then replays the visibility hint so playback can start once a view exists.
 * Becoming visible also hides the soft keyboard.
 */
package com.pelbetra.base.fragments;

import android.animation.Animator;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.contracts.TransitionContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.AndroidUtils;

public class TransitionFragment 
		extends InjectedFragment<TransitionContract.Presenter> 
		implements TransitionContract.View {
	
	private final static String TAG = "TransitionFragment";
	private final static String EXTRA_TEXT = "TransitionFragment.extra_text";
	private final static String EXTRA_PAGE = "TransitionFragment.extra_page";

	@BindView(R.id.fragment_transition_animation) protected LottieAnimationView animationView;
	@BindView(R.id.fragment_transition_text) protected TextView txtTitle;

	/**
	 * text must name a string resource; setUpView formats it with the community's micro name as
	 * its single argument.
	 */
	public static TransitionFragment newInstance(@StringRes int text, int nextPageIndex) {
		TransitionFragment f = new TransitionFragment();
		Bundle args = new Bundle();
		args.putInt(EXTRA_TEXT, text);
		args.putInt(EXTRA_PAGE, nextPageIndex);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_transition, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		// Binding and injection must come before setUpView, which reads txtTitle, animationView
		// and the presenter.
		ButterKnife.bind(this, view);
		getViewComponent().inject(this);
		presenter.onViewAttached(this);
		setUpView();
		if (getUserVisibleHint()) {
			setUserVisibleHint(true);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Playback is driven by the visibility hint, replayed from onViewCreated when the view did
		// not exist yet, so the animation starts only when this page is shown. A listener is added on
		// each visible hint, so repeated visibility stacks listeners and may call setPage more than once.
		if (isVisibleToUser && animationView != null) {
			animationView.playAnimation();
			animationView.addAnimatorListener(new BaseAnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// If the fragment was detached before the animation ended, getActivity is null
					// and no page change happens.
					if (getArguments() != null && getActivity() instanceof FlowParent) {
						((FlowParent) getActivity()).setPage(getArguments().getInt(EXTRA_PAGE));
					}
				}
			});

			AndroidUtils.hideKeyboard(getActivity());
		}
	}

	private void setUpView() {
		Community community = presenter.getCommunity();
		// Looked up under a fixed key in the device's configured locale.
		String miniName = community.getTranslation("micro_community_name", getResources().getConfiguration().locale);

		// Without arguments neither the title nor the tint is applied.
		if (getArguments() != null) {
			txtTitle.setText(getString(getArguments().getInt(EXTRA_TEXT), miniName));

			SimpleColorFilter filter = new SimpleColorFilter(community.getAccentColor());
			// The "**" segment matches any layer depth, so every content named "Fill 1" is
			// recolored with the accent color.
			KeyPath keyPath = new KeyPath("**", "Fill 1");
			LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(filter);
			animationView.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);
		}
	}
}
