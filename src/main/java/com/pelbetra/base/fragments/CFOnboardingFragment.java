/*
 * Shows one page of a FlowParent-hosted onboarding flow where the user fills in a community's
 * custom fields. Page indexes and navigation indicator numbers arrive as arguments and are read in
 * onCreate, and onViewCreated binds the views, injects and attaches the presenter and styles the
 * page. When the page becomes visible it copies the community and access token from the FlowParent
 * into the presenter and requests the fields. onCustomFieldsLoaded builds one view per field and
 * enables the action button only while all of them are valid. Pressing the button saves the
 * values, and the presenter's onSuccess, migrate and onSuccessfulMigration steps then move the
 * flow to nextPage.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.CFOnboardingContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.CustomFieldView;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;
import com.pelbetra.base.views.StringCustomFieldView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CFOnboardingFragment extends InjectedFragment<CFOnboardingContract.Presenter> implements CFOnboardingContract.View {
  /*****************************
   * Private Constants
   *****************************/
  private static final String TAG = "CFOnboardingFragment";

  /*****************************
   * Public Constants
   *****************************/
  public static final String EXTRA_PREV_PAGE = TAG + ".extra_prev_page";
  public static final String EXTRA_NEXT_PAGE = TAG + ".extra_next_page";
  public static final String EXTRA_NAV_TOTAL = TAG + ".extra_nav_total";
  public static final String EXTRA_NAV_ACTIVE = TAG + ".extra_nav_current";

  /*****************************
   * Private Properties
   *****************************/
  private int prevPage;

  /**
   * Flow page index passed to FlowParent.setPage after a successful migration.
   */
  private int nextPage;

  /**
   * navTotal and navActive set the nav bar's indicators in setUpView.
   */
  private int navTotal;

  private int navActive;

  /**
   * One entry per field view on screen, in display order; onCustomFieldsLoaded rebuilds it, and
   * saving and activity-result routing both read it.
   */
  private List<CustomFieldView> customFieldViews = new LinkedList<>();

  /**
   * Subscription that enables or disables btnAction from field validity; it is disposed when the
   * community is reloaded.
   */
  private Disposable validityDisposable;

  /*****************************
   * Bound Components
   *****************************/
  @BindView(R.id.fragment_cf_onboarding_root)
  protected KeyboardRelativeLayout root;

  @BindView(R.id.fragment_cf_onboarding_nav)
  protected HoneyNavigationView navBar;

  @BindView(R.id.fragment_cf_onboarding_fields)
  protected LinearLayout containerFields;

  @BindView(R.id.fragment_cf_onboarding_footer)
  protected RelativeLayout footer;

  @BindView(R.id.fragment_cf_onboarding_sub_action)
  protected TextView txtSubAction;

  @BindView(R.id.fragment_cf_onboarding_action)
  protected HoneyActionView btnAction;

  /*****************************
   * Lifecycle
   *****************************/
  public static CFOnboardingFragment newInstance(int prevPage, int nextPage, int navTotal, int navActive) {
    CFOnboardingFragment fragment = new CFOnboardingFragment();

    Bundle args = new Bundle();
    // onCreate reads these keys back; a key that was never written reads as 0.
    args.putInt(EXTRA_PREV_PAGE, prevPage);
    args.putInt(EXTRA_NEXT_PAGE, nextPage);
    args.putInt(EXTRA_NAV_TOTAL, navTotal);
    args.putInt(EXTRA_NAV_ACTIVE, navActive);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public View onCreateView(
    @NonNull LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    return inflater.inflate(R.layout.fragment_cf_onboarding, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    ButterKnife.bind(this, view);
    getViewComponent().inject(this);

    // Injection must come before onViewAttached and setUpView, because setUpView reads
    // presenter.getRootCommunity().
    presenter.onViewAttached(this);

    setUpView();
    setUpKeyboard();

    // Tells a listening host activity that this fragment's view is ready.
    if(getActivity() instanceof FragmentViewAttachedListener)
      ((FragmentViewAttachedListener)getActivity()).onFragmentViewAttached(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments, all four ints keep their default of 0.
    if (getArguments() != null) {
      prevPage = getArguments().getInt(EXTRA_PREV_PAGE);
      nextPage = getArguments().getInt(EXTRA_NEXT_PAGE);
      navTotal = getArguments().getInt(EXTRA_NAV_TOTAL);
      navActive = getArguments().getInt(EXTRA_NAV_ACTIVE);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    for(CustomFieldView fieldView : customFieldViews) {
      // The first field view that reports it handled the result consumes it; only unclaimed
      // results reach super.
      if(fieldView.onActivityResult_2(requestCode, resultCode, data)) return;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // presenter is null until onViewCreated injects it, so a visibility hint that arrives earlier
    // does nothing; the flow data lookups also need a FlowParent host.
    if (isVisibleToUser && presenter != null && getActivity() instanceof FlowParent) {
      FlowParent parent = (FlowParent)getActivity();
      presenter.setTargetCommunity((Community)parent.getData("community"));
      presenter.setAccessToken((AccessToken)parent.getData("access_token"));
      // The field list comes back later through onCustomFieldsLoaded.
      presenter.getCustomFields();

      Map<String, Object> properties = new HashMap<>();
      properties.put("flow_type", getFlowType());
      presenter.logEvent("cf_onboarding_viewed", properties);
    }
  }

  /*****************************
   * CFOnboardingContract.View
   *****************************/
  @Override
  public void onSuccess() {
    // Migrate the user to the existing community
    if (getActivity() instanceof FlowParent) {
      // The result of the migration comes back through onSuccessfulMigration.
      presenter.migrate((FlowParent) getActivity());
    }
  }

  @Override
  public void onSuccessfulMigration(boolean isApproved) {
    // Advances the flow to nextPage and stores under "preapproved" whether the migration came back
    // approved.
    if(getActivity() instanceof FlowParent) {
      ((FlowParent) getActivity()).setPage(nextPage);
      ((FlowParent) getActivity()).setData("preapproved", isApproved);
    }
  }

  @Override
  public void onCustomFieldsLoaded(List<CustomField> fields, Map<String, String> values) {
    if(fields.isEmpty()) onSuccess(); // If there are no fields, immediately fire the success

    List<Observable<?>> observables = new LinkedList<>();
    // Clearing the views and the list first makes a repeated load replace the fields instead of
    // appending to them.
    containerFields.removeAllViews();
    customFieldViews.clear();

    for(int i = 0, len = fields.size(); i < len; i++) {
      CustomField field = fields.get(i);
      // Each view is seeded with the stored value found under the field's store key; a null view
      // is skipped and adds no validity stream.
      CustomFieldView fieldView = CustomFieldUtils.generateCustomFieldView(getContext(), field, values.get(field.getStoreKey()));

      if(fieldView != null) {
        // Each validity stream is gathered for the combineLatest below. That operator emits only
        // after every field has emitted once, then passes all the latest results to
        // CustomFieldUtils.checkValidationResults, and its output is observed on the main thread
        // because it toggles btnAction.
        observables.add(fieldView.getValidityObservable());
        // Only the last field gets the Done IME action, and only when it is a text field.
        if(i == len - 1 && fieldView instanceof StringCustomFieldView) {
          ((StringCustomFieldView) fieldView).setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        fieldView.setActivity(getActivity());
        fieldView.setLayoutParams(new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        containerFields.addView(fieldView);
        customFieldViews.add(fieldView);
      }
    }

    // Watch for validity
    validityDisposable = Observable.combineLatest(observables, CustomFieldUtils::checkValidationResults)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(isValid -> CFOnboardingFragment.this.btnAction.setEnabled(isValid));
  }

  @Override
  public void onCustomFieldsChanged() {
    // The dialog is tinted with the root community's accent colour; one choice reloads the
    // community through the presenter, the other disables the action button.
    int tint = presenter.getRootCommunity().getAccentColor();
    CustomFieldUtils.showFieldsChangedDialog(
      getContext(),
      tint,
      v -> presenter.reloadCommunity(),
      v -> CFOnboardingFragment.this.btnAction.setEnabled(false)
    );
  }

  @Override
  public void onCommunityReloaded(Community community) {
    // Disposing first stops the old field views from toggling btnAction once they are removed.
    if(validityDisposable != null) {
      validityDisposable.dispose();
      validityDisposable = null;
    }

    // Stores the reloaded community in the flow so the next visibility hint reads it from there.
    if(getActivity() instanceof FlowParent) {
      ((FlowParent)getActivity()).setData("community", community);
    }

    containerFields.removeAllViews();
    // The rebuilt fields come back through onCustomFieldsLoaded.
    presenter.getCustomFields();
  }

  /**
   * The preuser and precommunity callbacks belong to the contract but need no action on this page.
   */
  @Override
  public void onPreuserLoaded(@NonNull Preuser preuser) {}

  @Override
  public void onPrecommunityLoaded(@NonNull Precommunity precommunity) {}

  @Override
  public void onError(@NonNull Throwable error) {
    super.onError(error);
    // Re-enables the button that onClickAction disabled, so the user can try again.
    CFOnboardingFragment.this.btnAction.setEnabled(true);
  }

  /*****************************
   * Private: Events
   *****************************/
  @SuppressWarnings("ConstantConditions")
  @OnClick(R.id.fragment_cf_onboarding_action)
  protected void onClickAction() {
    // Disabled before saving so repeated taps cannot start a second save; onError turns it back
    // on.
    btnAction.setEnabled(false);

    // Compile the custom field results and save
    List<Pair<String, Object>> results = new ArrayList<>();
    for(CustomFieldView fieldView : customFieldViews) {
      CustomField field = fieldView.getCustomField();
      // Each result pairs the field's store key with the view's current value; views without a
      // CustomField are left out.
      if(field != null)
        results.add(new Pair<>(field.getStoreKey(), fieldView.getValue()));
    }
    presenter.save(results);
  }

  /*****************************
   * Private: Setup
   *****************************/
  private void setUpView() {
    Community community = presenter.getRootCommunity();

    // Title, indicators and button are all tinted with the root community's accent colour.
    navBar.setTitle(community.getAccentColor(), R.string.fragment_cf_onboarding_title);
    navBar.setIndicators(community.getAccentColor(), navTotal, navActive);

    txtSubAction.setText(R.string.fragment_cf_onboarding_detail);
    btnAction.setTint(community.getAccentColor());
    btnAction.setText(R.string.fragment_cf_onboarding_action);
    // Stays disabled until the validity stream reports every field valid.
    btnAction.setEnabled(false);
  }

  private void setUpKeyboard() {
    // Tapping the background hides the keyboard, and the footer is hidden while the keyboard is
    // showing.
    root.setOnClickListener(v -> AndroidUtils.hideKeyboard(getActivity()));
    root.setListener(visible -> footer.setVisibility(visible ? View.GONE : View.VISIBLE));
  }

  /**
   * Return the current flow's type. Defaults to ""
   */
  private String getFlowType(){
    // Reads "flow_key" from the FlowParent; the result becomes the flow_type property of the
    // viewed event.
    String key = "";
    if(getActivity() instanceof FlowParent) {
      key = (String)((FlowParent)getActivity()).getData("flow_key");
    }

    return TextUtils.isEmpty(key) ? "" : key;
  }
}
