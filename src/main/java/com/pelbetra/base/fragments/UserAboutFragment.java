/*
 * Fills a user's profile details page: a biography with clickable hashtags, mentions and web URLs,
 * one row per social account, custom profile fields with this user's answers, and group tags.
 * onCreateView binds views, injects the presenter and attaches it with the user id from the
 * arguments; the presenter then delivers data through onUserLoaded, onCustomFieldsLoaded and
 * onGroupsLoaded. Each of these clears its container before refilling, so repeated deliveries
 * replace rows rather than duplicate them.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.UserAboutContract;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.StringUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.ProfileCustomFieldView;

import java.util.List;
import java.util.Map;

public class UserAboutFragment 
		extends InjectedFragment<UserAboutContract.Presenter>
		implements UserAboutContract.View,
		LinkedTextView.OnInteractionListener,
		TagView.OnTagClickListener {

	private static final String TAG = "UserAboutFragment";
	private static final String EXTRA_USER_ID = "UserAboutFragment.extra_user_id";

	@BindView(R.id.fragment_user_about_biography) protected LinkedTextView textBiography;
	@BindView(R.id.fragment_user_about_fields_container) protected LinearLayout containerFields;

	@BindView(R.id.fragment_user_about_groups_title) protected TextView titleGroups;
	@BindView(R.id.fragment_user_about_groups_zero_state) protected TextView zeroStateGroups;
	@BindView(R.id.fragment_user_about_groups_container) protected TagView containerGroups;

	@BindView(R.id.fragment_user_about_social_title) protected TextView titleSocial;
	@BindView(R.id.fragment_user_about_social_container) protected LinearLayout containerSocial;

	public static UserAboutFragment newInstance(String userId) {
		UserAboutFragment f = new UserAboutFragment();
		Bundle extras = new Bundle();
		extras.putString(EXTRA_USER_ID, userId);
		f.setArguments(extras);
		return f;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_about, container, false);
		ButterKnife.bind(this, view);
		getViewComponent().inject(this);
		// Arguments are expected from newInstance; a fragment created without them fails here with
		// a NullPointerException.
		presenter.onViewAttached(this, getArguments().getString(EXTRA_USER_ID));
		return view;
	}

	@Override
	public void onUserLoaded(User user) {
		// Hashtags and mentions take the community accent color, while plain web URLs use the
		// shared link color.
		int color = presenter.getCurrentCommunity().getAccentColor();
		textBiography.setOnHashtagListener(this);
		textBiography.setOnMentionListener(this);
		textBiography.setOnUrlListener(this);
		textBiography.setHashtagLinkColor(color);
		textBiography.setMentionLinkColor(color);
		textBiography.setWebUrlsLinkColor(ContextCompat.getColor(getContext(), R.color.link));
		textBiography.setText(user.getBiography());
		textBiography.link();

		// Cleared first so reloading the same user does not stack account rows.
		containerSocial.removeAllViews();

		// Instagram
		if (!TextUtils.isEmpty(user.getInstagram())) {
			// For handle jane the row reads "Instagram: @jane" and a tap opens the Instagram
			// profile path made by appending the raw handle.
			TextView txtSocialInstagram = generateSocialAccount("Instagram", "@", user.getInstagram());
			txtSocialInstagram.setOnClickListener(view ->
					startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/" + user.getInstagram())))
			);

			containerSocial.addView(txtSocialInstagram);
		}

		// Twitter
		if (!TextUtils.isEmpty(user.getTwitter())) {
			TextView txtSocialTwitter = generateSocialAccount("Twitter", "@", user.getTwitter());
			txtSocialTwitter.setOnClickListener(view ->
					startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + user.getTwitter())))
			);

			containerSocial.addView(txtSocialTwitter);
		}

		// Facebook
		if (!TextUtils.isEmpty(user.getFacebook())) {
			// Facebook and LinkedIn rows use "/" instead of "@" before the handle; the LinkedIn
			// address below also inserts an in/ segment.
			TextView txtSocialFacebook = generateSocialAccount("Facebook", "/", user.getFacebook());
			txtSocialFacebook.setOnClickListener(view ->
					startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.com/" + user.getFacebook())))
			);

			containerSocial.addView(txtSocialFacebook);
		}

		// LinkedIn
		if (!TextUtils.isEmpty(user.getLinkedin())) {
			TextView txtSocialLinkedIn = generateSocialAccount("LinkedIn", "/", user.getLinkedin());
			txtSocialLinkedIn.setOnClickListener(view ->
					startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse("https://linkedin.com/in/" + user.getLinkedin())))
			);

			containerSocial.addView(txtSocialLinkedIn);
		}

		// The title and container are shown or hidden together, depending only on whether any
		// account row was added.
		boolean hasSocial = containerSocial.getChildCount() > 0;
		titleSocial.setVisibility(hasSocial ? View.VISIBLE : View.GONE);
		containerSocial.setVisibility(!hasSocial ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onCustomFieldsLoaded(List<CustomField> customFields, Map<String, String> customFieldsResponses) {
		containerFields.removeAllViews();

		// A null or empty field list leaves the container empty; otherwise each field's answer is
		// found by its store key, and a field with no stored answer gets null.
		if (ListUtils.notEmpty(customFields)) {
			for (CustomField customField : customFields) {
				ProfileCustomFieldView view = new ProfileCustomFieldView(getContext());
				view.setCustomField(customField, customFieldsResponses.get(customField.getStoreKey()));
				containerFields.addView(view);
			}
		}
	}

	@Override
	public void onGroupsLoaded(List<Group> groups, Boolean inGroupsSection) {
		containerGroups.removeAll();
		containerGroups.setOnTagClickListener(this);

		boolean hasGroups = ListUtils.notEmpty(groups);
		if (hasGroups) {
			for (Group group : groups) {
				int hex = group.getColor();

				Tag tag = new Tag(group.getName());
				// Group ids are parsed to int to fit the tag; a non-numeric id throws
				// NumberFormatException, and onTagClick turns the int back into a string for the
				// group screen.
				tag.id = Integer.parseInt(group.getId());
				tag.radius = AndroidUtils.dpToPx(20);
				// Text color is derived by ColorUtils from the group's color; normal and pressed
				// fills are the same, so pressing does not change the tag's color.
				tag.tagTextColor = ColorUtils.getTextColorForBackground(hex);
				tag.layoutColor = hex;
				tag.layoutColorPress = hex;

				containerGroups.addTag(tag);
			}
		}

		if (inGroupsSection) {
			// The localized "groups" string is the key into the community's translations, and the
			// result is capitalized for the heading.
			String groupsStub = presenter.getCurrentCommunity().getTranslation(getString(R.string.groups), AndroidUtils.getLocale(getContext()));
			titleGroups.setText(StringUtils.capitalize(groupsStub));
			titleGroups.setVisibility(View.VISIBLE);
			// Inside the groups section an empty list shows the zero-state text in place of the
			// tag container; outside it all three views are hidden.
			containerGroups.setVisibility(!hasGroups ? View.GONE : View.VISIBLE);
			zeroStateGroups.setVisibility(hasGroups ? View.GONE : View.VISIBLE);
		} else {
			titleGroups.setVisibility(View.GONE);
			containerGroups.setVisibility(View.GONE);
			zeroStateGroups.setVisibility(View.GONE);
		}
	}

	@Override
	public void url(LinkedTextView.ClickableUrlSpan clickableSpan, UrlMeta meta) {
		UrlUtils.openUrl(getContext(), clickableSpan.getUrl());
	}

	@Override
	public void url(String url) {
		UrlUtils.openUrl(getContext(), url);
	}

	@Override
	public void hashtag(String hashtag) {
		startActivity(IntentFactory.hashtag(getContext(), hashtag, true));
	}

	@Override
	public void mention(String username) {
		startActivity(IntentFactory.user(getContext(), username));
	}

	@Override
	public void onTagClick(Tag tag, int position) {
		startActivity(IntentFactory.group(getContext(), String.valueOf(tag.id), null));
	}

	// Private
	private TextView generateSocialAccount(String account, String prefix, String handle) {
		// Each row is a body-styled TextView with 8dp vertical padding and an external-link icon
		// on its right.
		TextView txtSocial = new TextView(new ContextThemeWrapper(getContext(), R.style.Form_Body), null, 0);
		txtSocial.setPadding(0, AndroidUtils.dpToPx(8), 0, AndroidUtils.dpToPx(8));
		txtSocial.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_ext, 0);

		String accountText = String.format("%s: %s%s", account, prefix, handle);
		// Only the prefix and handle are colored as a link. Example: account Twitter, prefix @,
		// handle jane gives "Twitter: @jane"; the text before the first @ is "Twitter: ", so idx1
		// is 9, idx2 is 14 and the span covers "@jane". split takes a regular expression, which
		// for @ and / matches the literal character.
		String history = accountText.split(prefix)[0];
		int idx1 = history.length();
		int idx2 = accountText.length();

		SpannableString spannableText = new SpannableString(accountText);
		spannableText.setSpan(
				new ForegroundColorSpan(getResources().getColor(R.color.link)),
				idx1,
				idx2,
				0
		);
		txtSocial.setText(spannableText);

		return txtSocial;
	}
}
