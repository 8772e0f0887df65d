/*
 * Shows one chat's settings: the other members as rows that open their profiles, toggles for
 * messaging and notifications, and a leave button that archives the chat. onCreate subscribes to
 * both toggles, then attaches to the presenter with the user ids from the intent. The presenter
 * reports back through onChatLoaded, the toggle callbacks and the archive callbacks. Each toggle
 * change is sent along with the toggle view itself, so the result callback knows which view to set
 * or revert.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.DirectMessagingSettingsContract;
import com.pelbetra.base.models.ChatUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.SettingToggleView;
import com.pelbetra.base.views.UserDirectMessagingSettingsView;

/**
 * Settings of one conversation: its other members, whether messaging and notifications are on, and
 * leaving (archiving) it.
 */
public class DirectMessagingSettingsActivity extends InjectedActivity<DirectMessagingSettingsContract.Presenter>
        implements DirectMessagingSettingsContract.View {

    public static final String EXTRA_USER_IDS = "DirectMessagingSettingsActivity.extra_user_ids";

    @BindView(R.id.activity_direct_messaging_settings_back)
    protected ImageView backButton;
    @BindView(R.id.activity_direct_messaging_settings_users)
    protected LinearLayout users;
    @BindView(R.id.activity_direct_messaging_settings_messaging)
    protected SettingToggleView messaging;
    @BindView(R.id.activity_direct_messaging_settings_notifications)
    protected SettingToggleView notifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_messaging_settings);
        ButterKnife.bind(this);
        getViewComponent().inject(this);

        backButton.setOnClickListener(v -> finish());

        // Both subscriptions go to addDisposable and are made before the presenter is attached, so
        // they are already listening when the first state is drawn.
        addDisposable(messaging.subscribeToSubject(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean enabled) {
                presenter.toggleMessaging(enabled, messaging);
            }
        }));
        addDisposable(notifications.subscribeToSubject(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean enabled) {
                presenter.toggleNotifications(enabled, notifications);
            }
        }));

        // The ids come from a string array list extra; if it is missing, the presenter receives
        // null.
        presenter.onViewAttached(this, getIntent().getStringArrayListExtra(EXTRA_USER_IDS));
    }

    @OnClick(R.id.activity_direct_messaging_settings_leave)
    public void clickLeave() {
        presenter.archiveChat();
    }

    @Override
    public void onChatLoaded(ChatUser chatUser) {
        // Rows are rebuilt on every load, so a repeated load does not duplicate members.
        users.removeAllViews();
        User me = presenter.getCachedUser();
        int accentColor = presenter.getCachedCommunity().getAccentColor();
        for (User user : chatUser.getChat().getUsers()) {
            // The check uses User.equals against the cached current user, so the signed-in user
            // gets no row.
            if (!user.equals(me)) {
                UserDirectMessagingSettingsView view = new UserDirectMessagingSettingsView(this);
                view.setUp(user, accentColor, u -> startActivity(IntentFactory.user(this, u.getId())));
                users.addView(view);
            }
        }
        // State comes from the chat user's flags each time the chat loads.
        messaging.setState(chatUser.allowMessaging());
        notifications.setState(chatUser.allowNotifications());
    }

    @Override
    public void onToggleSuccess(boolean enabled, SettingToggleView view) {
        // On success the toggle is set to the value that was asked for.
        view.setChecked(enabled);
    }

    @Override
    public void onToggleError(boolean enabled, SettingToggleView view) {
        // enabled is already the value to go back to.
        view.setChecked(enabled);
        showToast(view.getErrorText());
    }

    @Override
    public void onArchived() {
        finish();
    }

    @Override
    public void onArchivedFailed(Throwable throwable) {
        // A failed archive is reported like any other error, and the screen stays open.
        onError(throwable);
    }
}
