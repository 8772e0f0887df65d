/*
 * Builds an Observable that shows a reset-password confirmation alert on each subscription. The
 * positive button emits one value and completes. The negative button only closes the dialog,
 * leaving the stream open with nothing emitted.
 */
package com.pelbetra.base.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelbetra.base.R;
import com.pelbetra.base.rx.Irrelevant;

import io.reactivex.Observable;

public class ResetPasswordDialogBuilder {

    private Context context;

    public ResetPasswordDialogBuilder(Context context) {
        this.context = context;
    }

    public Observable<Object> build() {
        return Observable.create(subscriber -> {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.reset_password)
                    .setMessage(R.string.reset_password_message)
                    .setPositiveButton(R.string.okay, (DialogInterface dialog, int int1) -> {
                        // The emitted value carries no data, and the emission alone tells the
                        // subscriber the user confirmed.
                        subscriber.onNext(Irrelevant.INSTANCE);
                        subscriber.onComplete();
                    })
                    .setNegativeButton(R.string.menu_extension_cancel, null)
                    .show();
        });
    }
}
