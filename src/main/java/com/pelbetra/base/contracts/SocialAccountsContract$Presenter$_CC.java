/*
 * Casts a BaseView to SocialAccountsContract.View and forwards it to onViewAttached; any other
 * view type throws ClassCastException.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.views.BaseView;

public final class SocialAccountsContract$Presenter$_CC {

    public static void $default$onViewAttached(SocialAccountsContract.Presenter presenter,
                                               BaseView baseView){
        presenter.onViewAttached((SocialAccountsContract.View) baseView);
    }
}
