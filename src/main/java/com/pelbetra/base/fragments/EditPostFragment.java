/*
 * Loads one post into two autocompleting text fields and saves the edited text back through the
 * presenter. onCreateView injects, attaches the presenter with the post id from the arguments,
 * styles the bar and wires autocomplete, and only then asks for the post, so the fields are ready
 * when onPostLoaded fills them. On success the activity finishes with RESULT_OK; on any error the
 * save button is enabled again.
 */
package com.pelbetra.base.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.AutocompleteAdapter;
import com.pelbetra.base.contracts.EditPostContract;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.views.AutocompleteEditText;

import javax.inject.Inject;

/**
 * Edits the title and body of one post, with mentions and hashtags completed as you type; the
 * screen closes once the post is saved.
 */
public class EditPostFragment extends InjectedFragment<EditPostContract.Presenter> implements EditPostContract.View {

  /**
   * Argument key for the id of the post to edit; newInstance writes it and onCreateView passes it
   * to the presenter.
   */
  private static final String EXTRA_POST_ID = "EditPostFragment.extra_post_id";

  @Inject protected AutocompletePresenter autocompletePresenter;

  protected View toolbar;
  protected TextView[] navItems;
  protected TextView saveButton;
  protected AutocompleteEditText titleText;
  protected AutocompleteEditText bodyText;
  protected RecyclerView autocompleteRecyclerView;

  public static EditPostFragment newInstance(String aPostId) {
    final EditPostFragment fragment = new EditPostFragment();
    final Bundle args = new Bundle();
    args.putString(EXTRA_POST_ID, aPostId);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.fragment_edit_post, container, false);
    toolbar = v.findViewById(R.id.fragment_edit_post_toolbar);
    saveButton = v.findViewById(R.id.fragment_edit_post_save);
    // Cancel, heading and save are kept together so setUpTopBar can color them alike. Index 0 is
    // cancel, which setUpTopBar wires to closing the screen.
    navItems = new TextView[] {v.findViewById(R.id.fragment_edit_post_cancel), v.findViewById(R.id.fragment_edit_post_heading), saveButton};
    titleText = v.findViewById(R.id.fragment_edit_post_title);
    bodyText = v.findViewById(R.id.fragment_edit_post_body);
    autocompleteRecyclerView = v.findViewById(R.id.fragment_edit_post_autocomplete_recycler_view);
    getViewComponent().inject(this);
    presenter.onViewAttached(this, getArguments().getString(EXTRA_POST_ID));
    setUpTopBar();
    setUpAutocomplete();
    presenter.loadPost();
    return v;
  }

  /* Edit Post Contract */
  @Override
  public void onPostLoaded(Post post) {
    titleText.setText(post.title);
    bodyText.setText(post.body);
    // The cursor goes to the end of the body, so typing continues after the loaded text.
    bodyText.sendCursorToEnd();
  }

  @Override
  public void onPostSaved() {
    // RESULT_OK is set only here; cancelling finishes the activity without it.
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }

  @Override
  public void onError(@NonNull Throwable throwable) {
    // A failed load or save leaves the form open so the user can try again.
    saveButton.setEnabled(true);
    super.onError(throwable);
  }

  /* Listeners */
  public void save() {
    // Disabled until the save answers, so a second tap sends nothing more.
    saveButton.setEnabled(false);
    // savePost takes no arguments, so the title and body must be handed to the presenter before it
    // is called.
    presenter.setTitle(titleText.getText().toString());
    presenter.setBody(bodyText.getText().toString());
    presenter.savePost();
  }

  /* Helpers */
  private void setUpTopBar() {
    int accentColor = presenter.getCachedCommunity().getAccentColor();
    toolbar.setBackgroundColor(accentColor);
    for (TextView item : navItems) {
      // The text color is chosen from the accent color so the labels stay readable on the colored
      // bar.
      item.setTextColor(ColorUtils.getTextColorForBackground(accentColor));
    }
    navItems[0].setOnClickListener(view -> getActivity().finish());
    saveButton.setOnClickListener(view -> save());
  }

  private void setUpAutocomplete() {
    AutocompleteAdapter adapter = new AutocompleteAdapter(getContext(), presenter.getCachedCommunity().getAccentColor());
    autocompleteRecyclerView.setAdapter(adapter);
    autocompleteRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // Both fields share one adapter, one presenter and one suggestion list, so suggestions for
    // either field appear in the same place.
    for (AutocompleteEditText text : new AutocompleteEditText[] {titleText, bodyText}) {
      text.setAdapter(adapter);
      text.setPresenter(autocompletePresenter);
      text.setRecycleView(autocompleteRecyclerView);
    }
  }
}
