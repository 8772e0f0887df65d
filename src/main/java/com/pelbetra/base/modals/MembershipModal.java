/*
 * Modal that opens the payment wall activity; canShow() emits one uncached pair whose flag comes
 * from PaymentWallUtils.shouldShowPaymentWall.
 */
package com.pelbetra.base.modals;

import android.content.Context;

import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.PaymentWallUtils;

import io.reactivex.Observable;

public class MembershipModal extends Modal {

    public MembershipModal(Context context) {
        super(context);
    }

    public MembershipModal(Context context, AppComponent component) {
        super(context, component);
    }

    @Override
    public void show() {
        context.startActivity(IntentFactory.paymentWall(context));
    }

    @Override
    public Observable<Pair<Modal, Boolean>> canShow() {
        // The flag is computed when canShow() is called, not when the observable is subscribed.
        return Observable.just(new Pair<>(this, PaymentWallUtils.shouldShowPaymentWall(component)));
    }
}
