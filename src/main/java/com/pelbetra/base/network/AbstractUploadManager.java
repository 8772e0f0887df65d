/*
 * Runs uploads on a caller-supplied thread pool and keeps their pending list persisted through the
 * subclass's getUploadQueue and setUploadQueue. start reloads the persisted list and resubmits
 * each entry. add queues new entries and returns a cold Observable that hands the job to the pool
 * only when subscribed. Each job calls the subclass's createObject and announces the result on
 * rxCreate and on the caller's stream; it then removes the entry, rewrites the persisted list and
 * lowers the pending count that rxCount publishes. Queue and count changes lock on the class
 * object, one lock shared by every instance of every subclass.
 */
package com.pelbetra.base.network;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class AbstractUploadManager<T extends Model> {

    /**
     * NEW counts, queues and persists the entry. FROM_MEMORY only counts it, because start has
     * already put it in the queue. RETRY changes neither, since a retried entry is still counted
     * and queued.
     */
    public enum AddType {
        NEW, FROM_MEMORY, RETRY
    }

    private ExecutorService executorService;
    private final List<UploadData> dataQueue;
    private PublishSubject<T> rxCreate;
    /**
     * Being a BehaviorSubject, it hands a late subscriber the latest pending count; nothing is
     * emitted before the first add or completion.
     */
    private BehaviorSubject<Integer> rxCount;
    private int count;

    public AbstractUploadManager(@NonNull ExecutorService executorService) {
        this.executorService = executorService;
        dataQueue = Collections.synchronizedList(new ArrayList<>());
        rxCreate = PublishSubject.create();
        rxCount = BehaviorSubject.create();
    }

    public void start() {
        // Appends the persisted entries to what is already in memory, and the count is then
        // rebuilt from them; for example, three persisted entries make rxCount emit 1, 2, 3.
        dataQueue.addAll(getUploadQueue());

        // Reset the upload count to 0
        count = 0;

        // Resubmit the persisted uploads for execution
        synchronized (AbstractUploadManager.class) {
            // Iterates over a copy because jobs finishing on pool threads remove entries from
            // dataQueue while this loop runs.
            if (!dataQueue.isEmpty()) for (UploadData data: new ArrayList<>(dataQueue)) {
                add(data, AddType.FROM_MEMORY)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<>());
            }
        }
    }

    // ------------------------------ API METHODS -----------------------------

    public BehaviorSubject<Integer> getRxCount() {
        return rxCount;
    }

    public PublishSubject<T> getRxCreate() { return rxCreate; }

    public Observable<T> add(@NonNull UploadData data, @NonNull AddType type) {
        synchronized (AbstractUploadManager.class) {
            switch (type) {
                case NEW:
                    incrementCount();
                    dataQueue.add(data);
                    setUploadQueue(dataQueue);
                    break;
                case FROM_MEMORY:
                    incrementCount();
                    break;
            }
        }

        // The job runs once per subscription, so each subscriber starts another upload of the same
        // data.
        return Observable.create(emitter -> submitJob(data, emitter));
    }

    // ---------------------------- PROTECTED METHODS -------------------------

    protected void submitJob(@NonNull UploadData data, @NonNull ObservableEmitter<T> emitter) {
        // Submit the task to the thread pool
        executorService.submit(() -> {
            try {
                T object = createObject(data);
                if (object != null) {
                    // Notify any listeners
                    rxCreate.onNext(object);
                    emitter.onNext(object);
                    emitter.onComplete();
                    logAnalytics(data, object);

                    // Clean up the count so we know when all of them have been loaded
                    // Also purge them from the list
                    synchronized (AbstractUploadManager.class) {
                        // Cleanup comes after the emitter completes and analytics are logged, so a
                        // subscriber can see completion before rxCount drops.
                        decrementCount();
                        dataQueue.remove(data);
                        setUploadQueue(dataQueue);
                    }
                }
            } catch (Exception e) {
                // Items with media are resubmitted with no retry limit, and the caller's emitter
                // gets what the retry ends with; a failure that keeps repeating resubmits them
                // forever.
                if (ListUtils.notEmpty(data.medias)) {
                    add(data, AddType.RETRY).subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
                } else {
                    // Entries without media fail straight to the caller and are dropped from the
                    // count and from the persisted queue.
                    emitter.onError(e);
                    // Purge them from the list
                    synchronized (AbstractUploadManager.class) {
                        decrementCount();
                        dataQueue.remove(data);
                        setUploadQueue(dataQueue);
                    }
                }
            }
        });
    }

    // ------------------------------ ABSTRACT --------------------------------

    protected abstract T createObject(@NonNull UploadData data);

    protected abstract List<UploadData> getUploadQueue();
    protected abstract void setUploadQueue(List<UploadData> queue);

    protected abstract void logAnalytics(UploadData data, T object);

    // ------------------------------ PRIVATE METHODS -------------------------

    private void incrementCount() {
        count++;
        rxCount.onNext(count);
    }

    private void decrementCount() {
        count--;
        rxCount.onNext(count);
    }
}
