/*
 * Modal that explains the notification permission when notifications are turned off for the app.
 * Both constructors run init() to get a NotificationManagerCompat for the context. canShow() emits
 * true only when areNotificationsEnabled() is false. show() displays a HoneyDialogModal with a
 * header, a body and one negative button.
 */
package com.pelbetra.base.modals;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.pelbetra.base.R;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.views.HoneyDialogModal;

import io.reactivex.Observable;

public class NotificationsModal extends Modal {

    protected NotificationManagerCompat notificationManager;

    public NotificationsModal(Context context) {
        super(context);
        init();
    }

    public NotificationsModal(Context context, AppComponent component) {
        super(context, component);
        init();
    }

    /**
     * Must run after super() so that context is already set.
     */
    private void init() {
        notificationManager = NotificationManagerCompat.from(context);
    }

    @Override
    public void show() {
        HoneyDialogModal
                .make(context)
                .withHeaderText(R.string.notification_permission_header)
                .withBodyText(R.string.notification_permission_body)
                .withNegativeOnClick(R.string.notification_permission_button, null)
                .display();
    }

    @Override
    public Observable<Pair<Modal, Boolean>> canShow() {
        // Read on each canShow() call, so a change in the setting is picked up on the next check.
        return Observable.just(new Pair<>(this, !notificationManager.areNotificationsEnabled()));
    }
}
