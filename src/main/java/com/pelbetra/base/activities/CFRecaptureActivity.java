/*
 * Holds the user on a screen until the community's custom fields are filled in and saved. After
 * onCreate attaches the presenter, the presenter delivers field definitions and stored values to
 * onCustomFieldsLoaded, which builds one view per field and enables Save only while every field
 * reports valid. save gathers the editable values keyed by store key and hands them to the
 * presenter, which answers with onSaveComplete to close the screen. If the field set changes, a
 * dialog lets the user reload the community, after which the activity restarts itself.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.CFRecaptureContract;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.views.CustomFieldView;
import com.pelbetra.base.views.KeyboardRelativeLayout;
import com.pelbetra.base.views.NumberCustomFieldView;
import com.pelbetra.base.views.StringCustomFieldView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CFRecaptureActivity extends InjectedActivity<CFRecaptureContract.Presenter> implements CFRecaptureContract.View {

  @BindView(R.id.activity_cf_recapture_root)
  protected KeyboardRelativeLayout root;

  @BindView(R.id.activity_cf_recapture_detail)
  protected TextView titleDetail;

  @BindView(R.id.activity_cf_recapture_fields_container)
  protected LinearLayout containerFields;

  @BindView(R.id.activity_cf_recapture_save_container)
  protected LinearLayout containerSave;

  @BindView(R.id.activity_cf_recapture_save)
  protected TextView buttonSave;

  /**
   * Holds the views in the same order as the container; it is rebuilt on every load and read by
   * save and onActivityResult.
   */
  private List<CustomFieldView> customFieldViews = new LinkedList<>();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cf_recapture);
    ButterKnife.bind(this);

    // Propagate dependencies.
    getViewComponent().inject(this);
    presenter.onViewAttached(this);
    presenter.logEvent("cf_recapture_viewed");

    // Set up the UI.
    setUpKeyboard();
    setUpDetail();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    for (CustomFieldView view : customFieldViews) {
      // Each field view is offered the result in order, and the first one that returns true
      // consumes it, so later views and super never see it.
      if (view.onActivityResult_2(requestCode, resultCode, data)) {
        return;
      }
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * The empty body swallows the back key, so back cannot dismiss the screen.
   */
  @Override public void onBackPressed() {
    // This activity is a blocker.
  }

  @Override public List<Modal> getModals() {
    return Collections.emptyList();
  }

  @OnClick(R.id.activity_cf_recapture_save)
  public void save() {
    List<Pair<String, Object>> values = new ArrayList<>();

    // Grab all of the values out of the custom field views.
    for (CustomFieldView view : customFieldViews) {
      CustomField field = view.getCustomField();
      // Views without a field and read-only fields are skipped, so their values are never sent;
      // every other value goes exactly as getValue returns it, paired with the field's store key.
      if (field != null && !CustomFieldUtils.isReadonly(view.getValidators())) {
        values.add(new Pair<>(field.getStoreKey(), view.getValue()));
      }
    }

    // Save the values.
    presenter.save(values);
  }

  @OnClick(R.id.activity_cf_recapture_settings)
  public void settings() {
    startActivity(IntentFactory.settings(this));
  }

  @Override public void onCustomFieldsLoaded(List<CustomField> customFields, Map<String, String> values) {
    // If there are no custom fields, finish this activity.
    if (customFields.isEmpty()) {
      finish();
      return;
    }

    // Track the validation observables so that we can determine when the save button should
    // be enabled.
    List<Observable<Boolean>> validation = new LinkedList<>();

    // Generate the custom field views from the field configurations.
    containerFields.removeAllViews();
    // Both the container and the list are reset so that a second load replaces the views instead
    // of appending to them.
    customFieldViews.clear();
    int numFields = customFields.size();
    for (int i = 0; i < numFields; i++) {
      // Extract the field and their value.
      CustomField field = customFields.get(i);
      // The value is null when the map has no entry for the store key.
      String value = values.get(field.getStoreKey());

      // Generate the field.
      CustomFieldView view = CustomFieldUtils.generateCustomFieldView(this, field, value);
      // A field that yields no view is left out entirely, including from validation.
      if (view != null) {
        validation.add(view.getValidityObservable());

        // The last field should use DONE as the IME action.
        if (i == numFields - 1) {
          // Only the last field gets DONE, and only when it is a string or number field; the
          // others keep their own IME action.
          if (view instanceof StringCustomFieldView) {
            ((StringCustomFieldView) view).setImeOptions(EditorInfo.IME_ACTION_DONE);
          }
          if (view instanceof NumberCustomFieldView) {
            ((NumberCustomFieldView) view).setImeOptions(EditorInfo.IME_ACTION_DONE);
          }
        }

        // Hook the generated field into the container and track it.
        view.setActivity(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        containerFields.addView(view);
        customFieldViews.add(view);
      }
    }

    // Determine when the save button should be enabled.
    addDisposable(Observable
        .combineLatest(validation, CustomFieldUtils::checkValidationResults)
        .skip(200, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(valid -> {
          // combineLatest emits only after every field's stream has produced a value, and
          // emissions in the first 200 ms after subscribing are dropped. Each later result makes
          // the button black and enabled when valid, or translucent black and disabled when not.
          int bg = ContextCompat.getColor(this, valid ? R.color.black : R.color.black_translucent);
          buttonSave.setBackgroundColor(bg);
          buttonSave.setEnabled(valid);
        }));
  }

  @Override public void onSaveComplete() {
    finish();
  }

  @Override public void onCustomFieldsChanged() {
    // Confirming the dialog asks the presenter to reload the community, which ends in
    // onCommunityReloaded.
    CustomFieldUtils.showFieldsChangedDialog(this, presenter.getCommunity().getAccentColor(), v -> presenter.reloadCommunity());
  }

  @Override public void onCommunityReloaded() {
    // Relaunches with the same intent and finishes this instance; the zero transition hides the
    // swap.
    startActivity(getIntent());
    finish();
    overridePendingTransition(0, 0);
  }

  private void setUpKeyboard() {
    // Touching the root hides the keyboard, and the touch counts as consumed when hideKeyboard
    // returns true.
    root.setOnTouchListener((v, event) -> AndroidUtils.hideKeyboard(this));
    // The save bar is hidden while the keyboard is up and shown again when it closes.
    root.setListener(shown -> containerSave.setVisibility(shown ? View.GONE : View.VISIBLE));
  }

  private void setUpDetail() {
    String name = presenter.getCommunity().getName();
    // The subtitle string is formatted with the community name.
    titleDetail.setText(getString(R.string.activity_cf_recapture_subtitle, name));
  }

}
