/*
 * Declares a discover screen: a View that shows sectioned data, errors and updated users, and a
 * Presenter that fetches content and follows users.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.NonNull;

import com.pelbetra.base.adapters.DiscoverFragmentAdapter;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.DiscoverPresenter;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.Map;

public interface DiscoverContract {

    interface View extends BaseView {
        /**
         * The data type is nested in DiscoverPresenter, so this contract depends on that concrete
         * class.
         */
        void displayData(DiscoverPresenter.DiscoverData data, boolean appendData);

        void displayError(@NonNull Throwable throwable);

        void updateUser(User user);
    }

    interface Presenter extends LanteniaPresenter<DiscoverContract.View> {
        /**
         * The section comes from the adapter's Section type; filter is a string-to-string map, and
         * reset chooses a fresh fetch over appending.
         */
        void getContent(DiscoverFragmentAdapter.Section section, Map<String, String> filter, boolean reset);

        User getCachedUser();

        Community getCachedCommunity();

        void followUser(User user);
    }

}
