/*
 * Group search contract: the View draws groups with an append flag, and the Presenter searches by
 * filter string.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Group;

import java.util.List;

public interface SearchGroupContract {

    interface View extends SearchContract.View {
        void drawSearch(List<Group> groups, boolean append);
    }

    interface Presenter extends SearchContract.Presenter<View> {
        void search(String filter, boolean append);
    }

}
