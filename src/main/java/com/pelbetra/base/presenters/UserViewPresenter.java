/*
 * Presenter for the screen that hosts a profile, built by injection with the users service; it
 * adds no methods of its own, so the view works only through what BasePresenter provides.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.UserViewContract;
import com.pelbetra.base.services.UsersService;

import javax.inject.Inject;

/**
 * Presenter of the screen that hosts a user's profile; the profile itself has its own presenter.
 */
public class UserViewPresenter extends BasePresenter<UserViewContract.View> implements UserViewContract.Presenter {

    private UsersService usersService;

    @Inject
    public UserViewPresenter(@NonNull UsersService usersService) {
        this.usersService = usersService;
    }
}
