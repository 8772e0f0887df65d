/*
 * Narrows the shared search roles to users. Results arrive through drawSearch, and following a
 * user sends the changed user back through drawUserChange.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.User;

import java.util.List;

/**
 * Contract for searching users.
 */
public interface SearchUserContract {

    interface View extends SearchContract.View {
        void drawSearch(List<User> users, boolean append);
        void drawUserChange(User user);
    }

    interface Presenter extends SearchContract.Presenter<View> {
        /**
         * verified true searches verified users only.
         */
        void search(String query, boolean append, boolean verified);
        void follow(User user);
    }

}
