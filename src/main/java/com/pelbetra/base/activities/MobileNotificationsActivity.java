/*
 * Builds one SettingToggleView per entry of KEYS at creation, labels it from LABELS at the same
 * index and sets its state from the presenter's stored value. Each toggle's change stream calls
 * presenter.updateNotification with that toggle and key. The presenter answers through
 * updateSuccess or updateError, which set the toggle's checked state from the value they receive.
 * Each toggle's subscription is added as a disposable of the activity.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.MobileNotificationsContract;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.views.SettingToggleView;

/**
 * One toggle per kind of push notification, each kept as a setting of the current user.
 */
public class MobileNotificationsActivity extends InjectedActivity<MobileNotificationsContract.Presenter>
        implements MobileNotificationsContract.View {

    /**
     * Setting keys, named like the push messages' collapse keys, with their labels.
     */
    private static final String[] KEYS = {"like", "comment", "mention", "follow", "direct_message"};
    /**
     * Must match KEYS in length and order, since both are read with the same index; a shorter
     * array throws ArrayIndexOutOfBoundsException in onCreate.
     */
    private static final int[] LABELS = {
            R.string.activity_mobile_notifications_like,
            R.string.activity_mobile_notifications_comment,
            R.string.activity_mobile_notifications_mention,
            R.string.activity_mobile_notifications_follow,
            R.string.activity_mobile_notifications_direct_message
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAuthorized()) {
            return;
        }
        setContentView(R.layout.activity_mobile_notifications);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        LinearLayout container = findViewById(R.id.activity_mobile_notifications_container);
        // With i = 2, for example, key "mention" gets
        // R.string.activity_mobile_notifications_mention.
        for (int i = 0; i < KEYS.length; i++) {
            String key = KEYS[i];
            SettingToggleView toggle = new SettingToggleView(this);
            toggle.setLabel(LABELS[i]);
            // getSettingsValue answers the opposite of the stored value.
            toggle.setState(!presenter.getSettingsValue(key));
            // Every emitted value starts an update; the checked flag itself is not passed on, only
            // the toggle and its key.
            addDisposable(toggle.subscribeToSubject(new BaseObserver<Boolean>() {
                @Override
                public void onNext(Boolean checked) {
                    // toggle and key are new locals on each pass of the loop, so each observer
                    // keeps its own pair.
                    presenter.updateNotification(toggle, key);
                }
            }));
            container.addView(toggle);
        }
    }

    @Override
    public void updateSuccess(SettingToggleView view, String key, boolean value) {
        // value is the negation of the one that was sent and now stands.
        view.setChecked(!value);
    }

    @Override
    public void updateError(SettingToggleView view, String key, boolean value) {
        // value is the one that was sent and failed; the setting keeps the other.
        view.setChecked(!value);
        showToast(view.getErrorText());
    }
}
