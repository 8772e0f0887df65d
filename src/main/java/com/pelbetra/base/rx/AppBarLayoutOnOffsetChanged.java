/*
 * Turns app bar offset callbacks into an Observable. Subscribing stores the emitter, and each
 * later offset change emits the layout's total scroll range together with the new offset. Changes
 * that arrive before any subscription are dropped, and a second subscription replaces the stored
 * emitter.
 */
package com.pelbetra.base.rx;

import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * RXjava wrapper for {@link AppBarLayout.OnOffsetChangedListener}
 */
public class AppBarLayoutOnOffsetChanged implements ObservableOnSubscribe<AppBarLayoutOnOffsetChanged.Measurements>,
        AppBarLayout.OnOffsetChangedListener {
    private @Nullable ObservableEmitter<Measurements> subscriber;

    public Observable<Measurements> getObservable() {
        return Observable.create(this);
    }

    @Override
    public void subscribe(ObservableEmitter<Measurements> e) {
        subscriber = e;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (subscriber != null)
            subscriber.onNext(new Measurements(appBarLayout.getTotalScrollRange(), verticalOffset));
    }

    /**
     * Snapshot of one callback. The offset is zero when the bar is fully expanded and reaches the
     * negative scroll range when it is collapsed, so range 300 with offset -150 means halfway.
     */
    public static class Measurements {
        public int totalScrollRange, verticalOffset;

        public Measurements(int totalScrollRange, int verticalOffset) {
            this.totalScrollRange = totalScrollRange;
            this.verticalOffset = verticalOffset;
        }
    }
}
