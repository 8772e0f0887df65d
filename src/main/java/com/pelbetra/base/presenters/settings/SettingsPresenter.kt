/*
 * Backs the settings screen by reading the cached user, the current community and stored
 * preferences, then running service calls whose results go to the attached view. Each subscription
 * is registered through addDisposable, and every error handler is empty, so a failed request shows
 * nothing to the user.
 */
package com.pelbetra.base.presenters.settings

import android.os.Build
import com.pelbetra.base.R
import com.pelbetra.base.activities.settings.SettingsViewContract
import com.pelbetra.base.client.Preferences
import com.pelbetra.base.presenters.BasePresenter
import com.pelbetra.base.rx.defaultThreadComposition
import com.pelbetra.base.services.CommunitiesService
import com.pelbetra.base.services.ShortLivedTokensService
import com.pelbetra.base.services.UsersService
import javax.inject.Inject

class SettingsPresenter @Inject constructor(val communitiesService: CommunitiesService, val usersService: UsersService, val preferences: Preferences, val shortLivedTokensService: ShortLivedTokensService) : BasePresenter<SettingsViewContract>(), SettingsPresenterContract {
    override fun onViewAttached(v: SettingsViewContract) {
        super.onViewAttached(v)
    }

    override fun resetPassword() {
        // Without a cached user the call returns silently; otherwise the reset request uses that
        // user's email, and a success toast follows.
        val user = usersService.cachedUser ?: return
        addDisposable(usersService.resetPassword(user.email).defaultThreadComposition().subscribe({ view.showToast(R.string.reset_password_success) }, { }))
    }

    override fun openUrlWithToken(key: String) {
        // The current community is fetched synchronously and the route looked up by key; an
        // unknown key ends the call before any token request.
        val url = communitiesService.getCurrentCommunityBlocking().routes[key] ?: return
        // Opens the route once a short-lived token for it has been fetched
        addDisposable(shortLivedTokensService.token.defaultThreadComposition().subscribe({ token -> view.openUrlWithToken(url, token) }, { }))
    }

    override fun getDebugInfo(): String {
        // Returns labeled lines separated by "---" lines; the app version is a fixed literal here,
        // while the OS version comes from the running device.
        return "user_id: ${usersService.cachedUserId}\n---\ncommunity_id: ${communitiesService.getCurrentCommunityBlocking().id}\n---\ndevice_id: ${preferences.deviceId}\n---\nfirebase_token: ${preferences.firebaseToken}\n---\napp_version: 1.55.6\n---\nos_version: Android ${Build.VERSION.RELEASE}\n---\n"
    }
}
