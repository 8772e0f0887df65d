/*
 * loadDataPolicy takes no input and returns nothing, so the policy reaches the view only as a
 * whole DataPolicy through displayDataPolicy.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.DataPolicy;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Contract for showing the data policy.
 */
public interface DataPolicyContract {

    interface View extends BaseView {
        void displayDataPolicy(DataPolicy dataPolicy);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void loadDataPolicy();
        Community getCommunity();
    }

}
