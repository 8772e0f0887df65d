/*
 * Shows at most one modal from the listener's list. Each modal's canShow() result is checked, the
 * stream stops at the first true answer, and that modal is shown on the main thread. The static
 * isEnabled flag turns show() off for every manager, and cancel() disposes a pending run.
 */
package com.pelbetra.base.modals;

import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ModalManager {

    private Listener listener;
    private Disposable disposable;

    public static boolean isEnabled = true;

    public interface Listener {

        public List<Modal> getModals();
    }

    public ModalManager(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!isEnabled) {
            return;
        }
        // flatMap merges answers as they arrive, so with asynchronous checks the modal shown is
        // the first to answer true, not necessarily the earliest in the list. takeUntil lets that
        // true item through, then completes.
        disposable = Observable
                .fromIterable(listener.getModals())
                .flatMap(Modal::canShow)
                .takeUntil(modal -> modal.second)
                .delaySubscription(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modal -> {
                    if (modal.second) {
                        modal.first.show();
                    }
                }, error -> {
                });
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
