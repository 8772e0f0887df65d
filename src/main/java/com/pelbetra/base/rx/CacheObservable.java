package com.pelbetra.base.rx;

import android.support.annotation.Nullable;

import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Cache Observable which will only go through the source at a certain interval.
 */
public class CacheObservable<T> {
    /**
     * Time the last item was stored, paired with that item; null means nothing is cached yet.
     */
    protected @Nullable Pair<DateTime, T> lastItem;
    private int period;
    private boolean enabled = true;

    public CacheObservable(int time) {
        this(time, TimeUnit.SECONDS);
    }

    public CacheObservable(int time, TimeUnit unit) {
        // The period is kept in whole seconds, so sub-second values truncate: 1500 ms becomes 1
        // second, and 500 ms becomes 0, which means a cached item is never fresh.
        this.period = (int) TimeUnit.SECONDS.convert(time, unit);
    }

    /**
     * Set Enabled flag to toggle the cache, if false will always go through the source.
     */
    public void setEnabled(boolean val) {
        enabled = val;
    }

    /**
     * Wrap the Observable with the cache. Call wrap at the root of a chain to cache the end result of the entire chain.
     */
    public Observable<T> wrap(Observable<T> source) {
        // A cached item is replayed only while its store time plus the period is still after now.
        // Every other case goes to the source.
        if (enabled && lastItem != null && lastItem.first.plusSeconds(period).isAfter(DateTime.now())) {
            return Observable.create(e -> {
                e.onNext(lastItem.second);
                e.onComplete();
            });
        } else {
            // Every item the source emits overwrites the cache, so only the last one emitted is
            // kept.
            return source.doOnNext(next -> lastItem = new Pair<>(DateTime.now(), next));
        }
    }

    public void clear() {
        lastItem = null;
    }
}
