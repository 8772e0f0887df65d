/*
 * Casts a BaseView to ForgotPasswordContract.View and forwards it to onViewAttached; any other
 * view type throws ClassCastException.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.views.BaseView;

public final class ForgotPasswordContract$Presenter$_CC {

    public static void $default$onViewAttached(ForgotPasswordContract.Presenter presenter,
                                               BaseView baseView){
        presenter.onViewAttached((ForgotPasswordContract.View) baseView);
    }
}
