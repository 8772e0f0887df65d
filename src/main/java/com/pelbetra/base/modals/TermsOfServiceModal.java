/*
 * Modal that sends the user to the terms screen when the user's accepted terms id differs from the
 * current terms of service. canShow() zips the user from getMeFlowable(true) with the current
 * terms and caches the resulting pair in a static shared cache. show() clears that cache so the
 * check runs again afterwards.
 */
package com.pelbetra.base.modals;

import android.content.Context;

import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.rx.CacheObservable;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;

public class TermsOfServiceModal extends Modal {

    public static CacheObservable<Pair<Modal, Boolean>> cache = new CacheObservable<>(60 * 3);

    public TermsOfServiceModal(Context context) {
        super(context);
    }

    public TermsOfServiceModal(Context context, AppComponent component) {
        super(context, component);
    }

    @Override
    public void show() {
        cache.clear();
        context.startActivity(IntentFactory.terms(context, false));
    }

    @Override
    public Observable<Pair<Modal, Boolean>> canShow() {
        final TermsOfServiceModal modal = this;
        return cache.wrap(Observable.zip(
                component.usersService().getMeFlowable(true).toObservable(),
                component.clientService().getTermsOfService(),
                (user, termsOfService) -> new Pair<>(modal, !termsOfService.id.equals(user.getTermsOfServiceId()))));
    }
}
