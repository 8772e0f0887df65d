/*
 * Collects a bio and, for some group types, an application text, then asks the presenter to send a
 * join request for the group whose id came in the arguments. onCreateView attaches the presenter
 * and starts the group and user loads. Results come back through onGroupLoaded and onUserLoaded,
 * which fill in the form. onGroupLoaded also starts a text-validity stream that enables the submit
 * button; that stream is held in validityDisposable until onDestroy. When the presenter reports
 * the request as sent, an event is logged and the hosting activity finishes with RESULT_OK.
 */
package com.pelbetra.base.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.GroupJoinContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GroupJoinFragment extends InjectedFragment<GroupJoinContract.Presenter> implements GroupJoinContract.View {
  public static final String TAG = "GroupJoinFragment";
  /**
   * Argument key for the group id; onCreateView reads it back and uses "" when it is absent.
   */
  private static final String EXTRA_GROUP_ID = "GroupJoinFragment.extra_group_id";
  /**
   * Bio limit shared by the remaining-characters counter, the red overflow span and the validity
   * check.
   */
  private static final int CHARACTER_LIMIT_BIO = 90;

  @BindView(R.id.fragment_group_join_back) protected ImageView backButton;

  @BindView(R.id.fragment_group_join_header) protected TextView header;
  @BindView(R.id.fragment_group_join_info) protected TextView headerInfo;

  @BindView(R.id.fragment_group_join_profile_header) protected TextView headerProfile;
  @BindView(R.id.fragment_group_join_username) protected TextView username;
  @BindView(R.id.fragment_group_join_bio_text) protected TextView bioText;
  @BindView(R.id.fragment_group_join_character_count_remaining) protected TextView charactersRemaining;

  @BindView(R.id.fragment_group_join_application) protected LinearLayout applicationContainer;
  @BindView(R.id.fragment_group_join_application_text) protected TextView applicationText;

  @BindView(R.id.fragment_group_join_submit) protected Button submitButton;

  /**
   * Combined bio/application validity subscription; it is created in setUpInput and disposed in
   * onDestroy.
   */
  private Disposable validityDisposable;

  public static GroupJoinFragment newInstance(String aGroupId) {
    final GroupJoinFragment fragment = new GroupJoinFragment();
    final Bundle args = new Bundle();
    args.putString(EXTRA_GROUP_ID, aGroupId);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.fragment_group_join, container, false);
    ButterKnife.bind(this, v);
    getViewComponent().inject(this);
    // Attaching first hands the presenter this view and the group id before the two loads that
    // answer through onGroupLoaded and onUserLoaded.
    presenter.onViewAttached(this, getArguments().getString(EXTRA_GROUP_ID, ""));
    presenter.loadGroup();
    presenter.loadUser();
    return v;
  }

  @Override
  public void onDestroy() {
    RxUtils.dispose(validityDisposable);
    super.onDestroy();
  }

  /* Group Join Contract */
  @Override
  public void onGroupLoaded(Group aGroup) {
    // setUpForm calls getApplication before setUpInput subscribes, so a RESTRICTED group throws
    // there and no validity stream is ever started.
    setUpButtons(aGroup);
    setUpForm(aGroup);
    setUpInput(aGroup);
  }

  @Override
  public void onUserLoaded(User aUser) {
    setUpUser(aUser);
  }

  @Override
  public void onGroupJoinRequested(String aGroup, GroupJoinRequest aRequest) {
    mixpanelGroupJoin(aGroup, aRequest);
    // RESULT_OK tells the caller that the request went out; finish then closes the whole hosting
    // activity, not just this fragment.
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }

  /* Listeners */
  @OnClick(R.id.fragment_group_join_submit) public void onSubmit(View aTappedView) {
    // Re-checks the enabled state that the validity stream keeps, so a tap only submits when both
    // texts currently pass.
    if (submitButton.isEnabled()) {
      final String application = applicationText.getText().toString();
      final String bio = bioText.getText().toString();
      presenter.requestJoinGroup(bio, application);
    }
  }

  /* Helpers */
  private void setUpButtons(Group aGroup) {
    backButton.setOnClickListener(v -> getActivity().finish());
    // mutate() gives this button its own drawable state, so tinting with the group colour does not
    // change other views that share the same background drawable.
    submitButton.getBackground().mutate().setColorFilter(aGroup.getColor(), PorterDuff.Mode.SRC_IN);
    submitButton.setTextColor(ColorUtils.getTextColorForBackground(aGroup.getColor()));
  }

  private void setUpForm(Group aGroup) {
    // GATED and CLOSED groups show the application field and "apply" wording. Other types hide it
    // and use "join" wording, except RESTRICTED, which makes getApplication throw.
    final boolean shouldApply = getApplication(aGroup);
    if (shouldApply) {
      header.setText(getString(R.string.fragment_group_join_apply));
      headerInfo.setText(getString(R.string.fragment_group_join_info, aGroup.getName()));
      applicationContainer.setVisibility(View.VISIBLE);
      applicationText.setVisibility(View.VISIBLE);
      submitButton.setText(getString(R.string.fragment_group_join_button_apply));
    } else {
      header.setText(getString(R.string.fragment_group_join_bio));
      headerInfo.setText(getString(R.string.fragment_group_join_info_bio, aGroup.getName()));
      applicationContainer.setVisibility(View.GONE);
      applicationText.setVisibility(View.GONE);
      submitButton.setText(getString(R.string.fragment_group_join_button_join));
    }

    headerProfile.setText(getString(R.string.fragment_group_join_profile_header, aGroup.getName()));
    // IME "next" on the bio moves focus on to the application field, and "done" on the application
    // field ends input.
    bioText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    bioText.setRawInputType(InputType.TYPE_CLASS_TEXT);
    applicationText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    applicationText.setRawInputType(InputType.TYPE_CLASS_TEXT);
  }

  private void setUpUser(User aUser) {
    username.setText(getString(R.string.fragment_group_join_user, aUser.getName(), aUser.getUsernameDisplay()));
  }

  private void setUpInput(Group aGroup) {
    // One span instance is reused on every change; setting an already-attached span moves it
    // instead of adding another.
    final ForegroundColorSpan warningSpan = new ForegroundColorSpan(Color.RED);
    validityDisposable = Observable.combineLatest(
      RxTextView.textChanges(bioText)
        .map(CharSequence::length)
        .doOnNext(r -> {
          // Example: 95 characters gives -5, shown in red; 90 characters gives 0, shown in black.
          final int remaining = CHARACTER_LIMIT_BIO - r;
          charactersRemaining.setText(String.valueOf(remaining));
          if (remaining < 0) {
            charactersRemaining.setTextColor(Color.RED);
          } else {
            charactersRemaining.setTextColor(Color.BLACK);
          }
        })
        .doOnNext(length -> {
          // Example: with 95 characters the span covers offsets 90 to 95, so the five extra
          // characters turn red. EXCLUSIVE_INCLUSIVE lets text typed at the end join the span.
          final int remaining = length - CHARACTER_LIMIT_BIO;
          if (remaining > 0) {
            bioText.getEditableText().setSpan(warningSpan, CHARACTER_LIMIT_BIO, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
          }
        })
        .map(length -> length <= CHARACTER_LIMIT_BIO), // valid if <= character limit
      RxTextView.textChanges(applicationText)
        .map(application -> !TextUtils.isEmpty(application) || !getApplication(aGroup)), // valid if not empty or if group does not need application
      (isBioValid, isApplicationValid) -> isBioValid && isApplicationValid
    ).startWith(false)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(isValid -> {
        submitButton.setEnabled(isValid);
        // A disabled button is drawn at 30% opacity.
        submitButton.setAlpha(isValid ? 1.0F : 0.30F);
      }, Throwable::printStackTrace);
  }

  /**
   * Decides whether an application is required. A RESTRICTED group throws
   * IllegalArgumentException, because such a group is not meant to reach this screen.
   */
  private boolean getApplication(Group aGroup) {
    switch (aGroup.getGroupType()) {
      case GATED:
      case CLOSED:
        return true;
      case RESTRICTED:
        throw new IllegalArgumentException("Group of this type should not have access to join fragment");
      default:
        return false;
    }
  }

  /**
   * Logs "group_join" through the presenter, with the group id and the enum name of the returned
   * request's state.
   */
  private void mixpanelGroupJoin(String aId, GroupJoinRequest aJoinRequest) {
    final Map<String, Object> params = new HashMap<>();
    params.put("group_id", aId);
    params.put("group_join_request", aJoinRequest.getState().name());
    presenter.logEvent("group_join", params);
  }
}
