/*
 * Loads the bundled open-source licence text for display. getLicenses reads the whole raw resource
 * on an io thread after a 250 ms delay and delivers the string to the view on the main thread. The
 * Context is held only weakly and cleared when the view is destroyed, so getLicenses must run
 * between attach and destroy.
 */
package com.pelbetra.base.presenters;

import android.content.Context;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.LicensesContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LicensesPresenter extends BasePresenter<LicensesContract.View> implements LicensesContract.Presenter {

    private WeakReference<Context> contextReference;

    @Inject
    public LicensesPresenter() { }

    @Override
    public void onViewAttached(LicensesContract.View view, Context context) {
        this.view = view;
        this.contextReference = new WeakReference<>(context);
    }

    @Override
    public void getLicenses() {
        // Reads the raw open_source_licenses resource on an io thread after a short delay
        if (contextReference.get() != null) {
            addDisposable(
                    Observable.create(e -> e.onNext(getLicensesFromFile()))
                            .delay(250L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(view::displayLicenses, view::onError));
        } else {
            // No context is left, so the view receives onError with a null error.
            view.onError(null);
        }
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        contextReference.clear();
    }

    private String getLicensesFromFile() {
        InputStream inputStream = contextReference.get().getResources().openRawResource(R.raw.open_source_licenses);
        Scanner scanner = new Scanner(inputStream);
        // The \A pattern matches only at the start of input, so next() returns the whole stream as
        // one token.
        return scanner.useDelimiter("\\A").next();
    }
}
