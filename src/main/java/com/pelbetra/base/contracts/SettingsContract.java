/*
 * Declares a settings screen. The View receives string-resource messages, the user, social
 * visibility flags and URLs to open. The Presenter changes email, resets the password, exports
 * data, manages provider accounts, fetches URL tokens and gives debug info.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.StringRes;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

public interface SettingsContract {

    interface View extends BaseView {
        /**
         * Errors and successes arrive as string resource ids, not as Throwable or text.
         */
        void onError(@StringRes int resId);
        void onSuccess(@StringRes int successResId);
        void onUserLoaded(User user);
        void onSocialVisibilityLoaded(boolean facebookVisible, boolean twitterVisible);
        void openExternalURL(String url, String title);
    }

    interface Presenter extends LanteniaPresenter<View> {
        Community getCommunity();
        void updateEmail(String newEmail);
        void resetPassword(String email);
        void exportData();
        /**
         * Four credential strings are taken positionally, so argument order matters.
         */
        void createProviderAccount(String consumerKey,
                                   String consumerSecret,
                                   String accessToken,
                                   String accessTokenSecret);
        void deleteProviderAccount(String provider);
        /**
         * The URL goes to the presenter, and the View's openExternalURL receives a URL and title.
         */
        void getTokenForURL(String url);

        String getDebugInfo();
    }

}
