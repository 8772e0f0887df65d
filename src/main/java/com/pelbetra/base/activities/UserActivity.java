/*
 * Hosts a UserFragment for the user id passed in EXTRA_USER_ID, after checking authorization and
 * attaching the presenter.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelbetra.base.contracts.UserViewContract;
import com.pelbetra.base.fragments.UserFragment;

/**
 * Shows the profile of the user whose id comes in "extra_user_id".
 */
public class UserActivity extends InjectedActivity<UserViewContract.Presenter> implements UserViewContract.View {

    public static final String EXTRA_USER_ID = "extra_user_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unauthorized start returns here, so no presenter is attached and no fragment is
        // inserted.
        if (!isAuthorized()) {
            return;
        }
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        // A recreated activity keeps the fragment the manager restored.
        if (savedInstanceState == null) {
            // A missing id reaches newInstance as null.
            insertFragment(UserFragment.newInstance(getIntent().getStringExtra(EXTRA_USER_ID)));
        }
    }
}
