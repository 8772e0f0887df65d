/*
 * Lets a member change their own settings for one group. onCreate binds the views, injects the
 * presenter, sends each toggle's published changes to the matching presenter call, then attaches
 * with the group id from the intent and loads the group. onGroupLoaded then asks for the member's
 * own record, so loading always runs group first and member second. Toggle results come back
 * through onToggleSuccess or onToggleError with the same view that was passed in, which lets one
 * pair of callbacks serve all three switches. Save hands over the bio text before saving, and the
 * screen finishes once leaving is reported.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.GroupSettingsContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.views.SettingToggleView;

/**
 * A member's own settings in one group: the bio shown there, whether the group is on the home
 * feed, its notifications, whether the profile shows among the members, and leaving the group.
 */
public class GroupSettingsActivity extends InjectedActivity<GroupSettingsContract.Presenter> implements GroupSettingsContract.View {

    /**
     * Intent extra holding the group id that onCreate hands to the presenter; if the extra is
     * missing, the presenter gets null.
     */
    public static final String EXTRA_GROUP_ID = "GroupSettingsActivity.extra_group_id";

    @BindView(R.id.activity_group_settings_back)
    protected ImageView backButton;
    @BindView(R.id.activity_group_settings_title)
    protected TextView title;
    @BindView(R.id.activity_group_settings_bio)
    protected EditText bio;
    @BindView(R.id.activity_group_settings_add_to_home)
    protected SettingToggleView addToHome;
    @BindView(R.id.activity_group_settings_subscribe)
    protected SettingToggleView subscribe;
    @BindView(R.id.activity_group_settings_profile_visible)
    protected SettingToggleView profileVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_settings);
        // Binding has to follow setContentView so the views exist, and it has to precede the
        // subscriptions below, which use the bound toggles.
        ButterKnife.bind(this);
        getViewComponent().inject(this);

        backButton.setOnClickListener(v -> finish());

        // Each subscription goes into the base class's disposables, so it is cleared at the
        // terminal event. The toggle itself is passed along so the presenter can report back to
        // that same switch.
        addDisposable(addToHome.subscribeToSubject(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean checked) {
                presenter.setAddToHome(checked, addToHome);
            }
        }));
        addDisposable(subscribe.subscribeToSubject(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean checked) {
                presenter.setSubscribe(checked, subscribe);
            }
        }));
        addDisposable(profileVisible.subscribeToSubject(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean checked) {
                presenter.setProfileVisible(checked, profileVisible);
            }
        }));

        // Attaching comes after the subscriptions and before loadGroup, so the presenter has its
        // view and group id before any load result can arrive.
        presenter.onViewAttached(this, getIntent().getStringExtra(EXTRA_GROUP_ID));
        presenter.loadGroup();
    }

    @OnClick(R.id.activity_group_settings_save)
    public void clickSave() {
        // The bio is handed over first, so saveUser runs with the text that is in the field at the
        // moment of the click.
        presenter.updateBio(bio.getText().toString());
        presenter.saveUser();
    }

    @OnClick(R.id.activity_group_settings_leave)
    public void clickLeave() {
        presenter.leaveGroup();
    }

    @Override
    public void onGroupLoaded(Group group) {
        title.setText(group.getName());
        // setState changes the switches without publishing, so loading sends nothing back.
        addToHome.setState(group.hasFollow());
        subscribe.setState(group.isSubscribed());
        // The member's own settings are asked for once the group's server id is known.
        presenter.loadGroupUser();
    }

    @Override
    public void onGroupUserLoaded(GroupUser groupUser) {
        bio.setText(groupUser.getBio());
        profileVisible.setState(groupUser.isVisible());
    }

    @Override
    public void onGroupLeave() {
        finish();
    }

    @Override
    public void onUserSaved() {
        showToast(R.string.activity_group_settings_saved);
    }

    @Override
    public void onToggleSuccess(boolean checked, SettingToggleView settingToggleView) {
        settingToggleView.setChecked(checked);
    }

    @Override
    public void onToggleError(boolean checked, SettingToggleView settingToggleView, Throwable throwable) {
        // checked is already the value to go back to.
        settingToggleView.setChecked(checked);
        // The error text comes from the toggle itself, so each switch can show its own message.
        showToast(settingToggleView.getErrorText());
    }
}
