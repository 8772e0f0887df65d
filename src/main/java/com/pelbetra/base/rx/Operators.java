/*
 * Holds a Flowable operator that ties a second source's errors into a stream. The returned
 * subscriber sits between upstream and downstream: it forwards items and requests unchanged and
 * starts the other source on the first item. Whichever comes first of an upstream end, an error
 * from the other source or a cancel ends everything, once, through the done flag.
 */
package com.pelbetra.base.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableOperator;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.SerializedSubscriber;

import java.util.concurrent.atomic.AtomicBoolean;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class Operators {

    private Operators() {
    }

    /**
     * Passes the upstream's items on as they are and, from the first one, also runs the other
     * source: its items are dropped, and its error ends the stream with that error. Cancelling the
     * stream cancels both.
     */
    public static <T> FlowableOperator<T, T> passErrorsDown(final Publisher<?> errorSource) {
        return downstream -> new PassErrorsDownSubscriber<>(downstream, errorSource);
    }

    /**
     * Acts as both the upstream's subscriber and the downstream's subscription, so requests and
     * cancels from below pass through it.
     */
    private static final class PassErrorsDownSubscriber<T> implements FlowableSubscriber<T>, Subscription {
        private final Subscriber<? super T> downstream;
        private final Publisher<?> errorSource;
        /**
         * Set by the first terminal event or cancel; compareAndSet keeps the downstream from
         * getting two terminal signals.
         */
        private final AtomicBoolean done = new AtomicBoolean();
        private Subscription upstream;
        /**
         * volatile so that cancel and terminal events on another thread see the disposable stored
         * in onNext.
         */
        private volatile Disposable other;

        PassErrorsDownSubscriber(Subscriber<? super T> downstream, Publisher<?> errorSource) {
            // Items come from the upstream and errors may come from the other source's thread.
            this.downstream = new SerializedSubscriber<>(downstream);
            this.errorSource = errorSource;
        }

        @Override
        public void onSubscribe(Subscription s) {
            upstream = s;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            if (!done.get()) {
                // The other source starts with the first item, when the upstream already listens,
                // so a change that the other source makes comes down as a later item. Items come
                // one at a time, so only the first finds it unset.
                if (other == null) {
                    other = Flowable.fromPublisher(errorSource)
                            .subscribe(ignored -> { }, this::otherError);
                    // If the stream ended while the other source was being subscribed, for example
                    // when it fails at once, disposeOther found no disposable yet, so it is
                    // disposed here.
                    if (done.get()) {
                        other.dispose();
                    }
                }
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done.compareAndSet(false, true)) {
                disposeOther();
                downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (done.compareAndSet(false, true)) {
                disposeOther();
                downstream.onComplete();
            }
        }

        private void otherError(Throwable t) {
            if (done.compareAndSet(false, true)) {
                // The upstream is cancelled before the error goes down, so it stops producing.
                upstream.cancel();
                downstream.onError(t);
            }
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            // done is set first, so that items still arriving and a late error from the other
            // source are ignored.
            done.set(true);
            upstream.cancel();
            disposeOther();
        }

        private void disposeOther() {
            Disposable d = other;
            if (d != null) {
                d.dispose();
            }
        }
    }
}
