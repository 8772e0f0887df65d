/*
 * Lets the signed-in user edit their name, biography, avatar, cover, community custom fields and
 * group visibility. onCreate finds the views, injects the presenter, wires the image pickers and
 * save, disables save and attaches. The presenter calls back with the user, groups and custom
 * fields, and then calls onLoadComplete. Whether save is enabled is decided jointly by the
 * custom-field validity stream, onLoadComplete, save and onError. Activity results go first to the
 * bio field, then to each custom field view, then to the image chooser.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.EditProfileContract;
import com.pelbetra.base.dialogs.ImageChooserDialog;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.views.CustomFieldView;
import com.pelbetra.base.views.SettingToggleView;
import com.pelbetra.base.views.UserBioFieldView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Edits the current user's name, biography, pictures and custom fields, and which of their groups
 * the profile shows. Save stays disabled while a custom field is invalid; a refused save shows the
 * server's message.
 */
public class EditProfileActivity extends InjectedActivity<EditProfileContract.Presenter> implements EditProfileContract.View {

    protected ImageView coverImage;
    protected ImageView iconImage;
    protected EditText nameInput;
    protected UserBioFieldView bioField;
    protected LinearLayout fieldsContainer;
    protected LinearLayout groupsContainer;
    protected TextView saveButton;

    /**
     * Field views in display order: save reads values from them and onActivityResult offers
     * results to each. The list is cleared whenever fields are reloaded.
     */
    private final List<CustomFieldView> customFieldViews = new LinkedList<>();
    /**
     * The latest chooser, kept so onActivityResult can pass it camera or gallery results; every
     * chooseImage replaces it.
     */
    private ImageChooserDialog imageChooserDialog;
    /**
     * Drives save from field validity. It stays null when no custom field view is shown, and
     * onLoadComplete uses that to decide whether to enable save.
     */
    private Disposable validityDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAuthorized()) {
            return;
        }
        setContentView(R.layout.activity_edit_profile);
        coverImage = findViewById(R.id.activity_edit_profile_cover);
        iconImage = findViewById(R.id.activity_edit_profile_icon);
        nameInput = findViewById(R.id.activity_edit_profile_name);
        bioField = findViewById(R.id.activity_edit_profile_bio);
        fieldsContainer = findViewById(R.id.activity_edit_profile_fields_container);
        groupsContainer = findViewById(R.id.activity_edit_profile_groups_container);
        saveButton = findViewById(R.id.activity_edit_profile_save);
        getViewComponent().inject(this);

        bioField.setActivity(this);
        iconImage.setOnClickListener(v -> chooseImage(false));
        coverImage.setOnClickListener(v -> chooseImage(true));
        // The save text takes the current community's accent color.
        saveButton.setTextColor(presenter.getCurrentCommunity().getAccentColor());
        saveButton.setOnClickListener(v -> save());
        // Enabled once the profile has loaded.
        saveButton.setEnabled(false);

        presenter.onViewAttached(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true result from onActivityResult_2 means the view took the result, so the search
        // stops at the first taker and super is skipped. For example, if the second custom field
        // takes a result, the third is never asked.
        if (bioField.onActivityResult_2(requestCode, resultCode, data)) return;
        for (CustomFieldView fieldView : customFieldViews) {
            if (fieldView.onActivityResult_2(requestCode, resultCode, data)) return;
        }
        // Only gallery and camera codes go to the chooser, and only once a chooser has been
        // opened.
        if ((requestCode == ImageChooserDialog.REQUEST_CODE_GALLERY
                || requestCode == ImageChooserDialog.REQUEST_CODE_CAMERA) && imageChooserDialog != null) {
            imageChooserDialog.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // EditProfileContract.View

    @Override
    public void onUserLoaded(User user) {
        nameInput.setText(user.getName());
        bioField.setText(user.getBiography());
        drawImages(user);
    }

    @Override
    public void onGroupsLoaded(List<Map<String, String>> groups, boolean inGroupsSection) {
        // Toggles are rebuilt from scratch on every load, and the whole section is hidden outside
        // the groups section.
        groupsContainer.removeAllViews();
        groupsContainer.setVisibility(inGroupsSection ? View.VISIBLE : View.GONE);
        for (Map<String, String> group : groups) {
            String id = group.get("id");
            // A membership whose group was not listed has no id or name to show.
            if (id == null) continue;
            SettingToggleView toggle = new SettingToggleView(this);
            toggle.setLabel(group.get("name"));
            // parseBoolean is true only for "true" in any letter case, so a missing "show" starts
            // the toggle off.
            toggle.setChecked(Boolean.parseBoolean(group.get("show")));
            // Likewise, a missing "restricted" leaves the toggle enabled, while "true" locks it.
            toggle.setEnabled(!Boolean.parseBoolean(group.get("restricted")));
            addDisposable(toggle.subscribeToSubject(new BaseObserver<Boolean>() {
                @Override
                public void onNext(Boolean checked) {
                    // Each change sends the group id and the toggle itself to the presenter.
                    presenter.updateGroupUserVisibility(id, checked, toggle);
                }
            }));
            groupsContainer.addView(toggle);
        }
    }

    @Override
    public void onCustomFieldsLoaded(List<CustomField> customFields, Map<String, String> values) {
        // The old subscription is disposed first, so views from an earlier load can no longer set
        // save's state.
        if (validityDisposable != null) {
            validityDisposable.dispose();
            validityDisposable = null;
        }
        fieldsContainer.removeAllViews();
        customFieldViews.clear();

        List<Observable<?>> observables = new LinkedList<>();
        for (CustomField field : customFields) {
            CustomFieldView fieldView = CustomFieldUtils.generateCustomFieldView(this, field,
                    values == null ? null : values.get(field.getStoreKey()));
            // Fields for which no view is generated are skipped, so they are neither shown,
            // validated nor saved.
            if (fieldView != null) {
                observables.add(fieldView.getValidityObservable());
                fieldView.setActivity(this);
                fieldView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                fieldsContainer.addView(fieldView);
                customFieldViews.add(fieldView);
            }
        }

        if (!observables.isEmpty()) {
            // combineLatest emits only after every field's validity observable has emitted once,
            // and again on each change. checkValidationResults turns the latest results into one
            // flag for save. With two fields, save keeps its earlier state until both have
            // reported.
            validityDisposable = Observable.combineLatest(observables, CustomFieldUtils::checkValidationResults)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(saveButton::setEnabled);
            addDisposable(validityDisposable);
        }
    }

    @Override
    public void onLoadComplete() {
        // With custom fields their validity decides instead.
        if (validityDisposable == null) {
            saveButton.setEnabled(true);
        }
    }

    @Override
    public void onSaveComplete() {
        finish();
    }

    @Override
    public void onProfilePictureUpdated(User user) {
        drawImages(user);
    }

    @Override
    public void onCoverPictureUpdated(User user) {
        drawImages(user);
    }

    @Override
    public void onCommunityReloaded() {
        // Attaching again loads the user and the community's new fields.
        presenter.onViewAttached(this);
    }

    @Override
    public void onCustomFieldsChanged() {
        CustomFieldUtils.showFieldsChangedDialog(this, presenter.getCurrentCommunity().getAccentColor(),
                v -> presenter.reloadCommunity());
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Save is re-enabled after any error, so a failed save or upload can be retried.
        saveButton.setEnabled(true);
    }

    // Private

    private void save() {
        // Save stays disabled while the request is out; onSaveComplete closes the screen, or
        // onError turns save back on.
        saveButton.setEnabled(false);
        List<Pair<String, Object>> results = new ArrayList<>();
        for (CustomFieldView fieldView : customFieldViews) {
            CustomField field = fieldView.getCustomField();
            // Values are keyed by the field's store key, and views without a field are left out.
            if (field != null) {
                results.add(new Pair<>(field.getStoreKey(), fieldView.getValue()));
            }
        }
        presenter.updateUser(nameInput.getText().toString(), bioField.getText(), results);
    }

    private void chooseImage(boolean cover) {
        imageChooserDialog = new ImageChooserDialog(this);
        // The picked file is uploaded as cover or avatar, and picker errors go to onError.
        addDisposable(imageChooserDialog.show()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> upload(file, cover), this::onError));
    }

    private void upload(File file, boolean cover) {
        if (cover) {
            presenter.updateCoverPicture(file);
        } else {
            presenter.updateProfilePicture(file);
        }
    }

    private void drawImages(User user) {
        Glide.with(this).load(user.getSquareIcon()).into(iconImage);
        // The icon is always reloaded, but an empty cover value leaves whatever image is already
        // shown.
        if (!TextUtils.isEmpty(user.coverImage())) {
            Glide.with(this).load(user.coverImage()).into(coverImage);
        }
    }
}
