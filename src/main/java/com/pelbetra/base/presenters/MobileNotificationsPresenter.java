/*
 * Toggles per-user notification settings. updateNotification gets the flipped value of the cached
 * user's setting from getSettingsValue. It sends that value as a string inside a "settings" map to
 * updateUser, then reports success or failure to the view for the toggle that was tapped.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.MobileNotificationsContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.views.SettingToggleView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MobileNotificationsPresenter extends BasePresenter<MobileNotificationsContract.View> implements MobileNotificationsContract.Presenter {
    private UsersService usersService;
    private CommunitiesService communitiesService;

    @Inject
    public MobileNotificationsPresenter(@NonNull UsersService usersService,
                                        @NonNull CommunitiesService communitiesService,
                                        @NonNull AnalyticsService analyticsService) {
        super();

        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.analyticsService = analyticsService;
    }

    /**
     * Example: a stored true gives value false, so the request body is {"settings": {key:
     * "false"}}. On success updateSuccess receives true; on error updateError receives false.
     */
    public void updateNotification(SettingToggleView view, String key) {
        Boolean value = getSettingsValue(key);

        Map<String, String> val = new HashMap<>();
        val.put(key, String.valueOf(value));

        Map<String, Object> data = new HashMap<>();
        data.put("settings", val);

        // The lambdas read this.view only when the result arrives on the main thread, so the view
        // must still be attached at that point.
        addDisposable(this.usersService.updateUser(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        user -> this.view.updateSuccess(view, key, !value),
                        error -> this.view.updateError(view, key, value)
                )
        );
    }

    // Returns opposite of value - used for toggling on/off
    public boolean getSettingsValue(String key) {
        // A missing (null) setting counts as off, so it returns true. getCachedUser must return a
        // user, or the getSetting call throws NullPointerException.
        Boolean value = this.getCachedUser().getSetting(key);
        return value == null || !value;
    }

    public Community getCachedCommunity() {
        return this.communitiesService.getCurrentCommunityBlocking();
    }

    public User getCachedUser() {
        return this.usersService.getCurrentUserBlocking(true);
    }
}
