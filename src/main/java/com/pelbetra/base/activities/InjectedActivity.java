/*
 * Gives presenter screens an injected presenter field, a container for subscriptions and error
 * toasts. onCreate subscribes to the activity lifecycle. When the terminal event arrives (DESTROY
 * by default), it clears the added disposables and tells the presenter the view is gone.
 * Subclasses inject themselves in their own onCreate after this super call, before they use the
 * presenter.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.HoneyToast;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Base of screens with a presenter: the subclass injects itself through the view component. At
 * the terminal event the subscriptions added here and the presenter's own are ended.
 */
public abstract class InjectedActivity<P extends LanteniaPresenter> extends LanteniaActivity {

    @Inject protected P presenter;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is checked when the event fires, not here, because injection happens after
        // this super call. It stays null when a subclass returns early without injecting.
        lifecycle().filter(event -> event == getTerminalEvent()).subscribe(event -> {
            // clear disposes every added subscription, but the container stays usable.
            disposables.clear();
            if (presenter != null) {
                presenter.onViewDestroyed();
            }
        });
    }

    /**
     * The lifecycle event that ends the subscriptions.
     */
    public ActivityEvent getTerminalEvent() {
        // A subclass that returns an earlier event ends its subscriptions and detaches the
        // presenter sooner.
        return ActivityEvent.DESTROY;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Shows the error's message in a toast.
     */
    public void onError(@NonNull Throwable throwable) {
        // Only the first message parsed from the error is shown.
        showToast(ResponseError.parse(throwable).first());
    }

    public void showToast(String text) {
        HoneyToast.makeText(this, text).show();
    }

    public void showToast(@StringRes int textId) {
        HoneyToast.makeText(this, textId).show();
    }
}
