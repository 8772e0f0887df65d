/*
 * Modal that prompts the user to fill custom fields when the users service reports any. canShow()
 * asks validateCustomFields() and wraps the answer in a static cache shared by all instances, so
 * repeated checks can reuse it. show() clears that cache before starting the recapture activity,
 * so the next check queries the service again.
 */
package com.pelbetra.base.modals;

import android.content.Context;

import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.rx.CacheObservable;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;

public class CustomFieldsModal extends Modal {

    /**
     * Static, so every instance shares one cached answer.
     */
    public static CacheObservable<Pair<Modal, Boolean>> cache = new CacheObservable<>(60 * 3);

    public CustomFieldsModal(Context context) {
        super(context);
    }

    public CustomFieldsModal(Context context, AppComponent component) {
        super(context, component);
    }

    @Override
    public void show() {
        cache.clear();
        context.startActivity(IntentFactory.recaptureCustomFields(context));
    }

    @Override
    public Observable<Pair<Modal, Boolean>> canShow() {
        final CustomFieldsModal modal = this;
        Observable<Pair<Modal, Boolean>> observable = component
                .usersService()
                .validateCustomFields()
                .toObservable()
                .flatMap(customFields -> Observable.just(new Pair<>(modal, !customFields.isEmpty())));
        return cache.wrap(observable);
    }
}
