/*
 * Wraps remote RxJava sources so their results also pass through the model operator that
 * createModelOperator() supplies. Creates run an insert on each emitted item and deletes run a
 * delete once the remote call completes. Lists and single objects are reloaded by zipping a source
 * of the stored list with a fresh source and handing both to a ServiceUtils combiner built from
 * that operator. The nested join helpers attach related models to one object or to a list, using a
 * second list source.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Model;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.rx.Operators;
import com.pelbetra.base.rx.Transformers;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;

/**
 * Base service helper for calls to Honeycomb API.
 */
public abstract class LanteniaService<T extends Model> {

  /**
   * Called again each time a stream below is assembled, so subclasses decide whether every
   * operation gets its own operator or shares one.
   */
  public abstract BaseOperator<T> createModelOperator();

  /**
   * singleOrError fails the Single when the source completes empty or emits more than one item;
   * the insert in doOnNext runs for each item before that check.
   */
  protected Single<T> createObject(@NonNull Flowable<T> createSource) {
    return createSource
        .doOnNext(ServiceUtils.performInsert(createModelOperator()))
        .singleOrError();
  }

  protected Flowable<T> getObject(@NonNull Flowable<List<T>> listSource,
                        @NonNull Flowable<T> getSource) {
    // The single fetched object is wrapped in a one-element list so it can reuse the list path,
    // and Transformers.nonEmptyFirst() then turns the Flowable<List<T>> result back into a
    // Flowable<T>.
    return listObjects(listSource,
        getSource.map(Collections::singletonList)).compose(Transformers.nonEmptyFirst());
  }

  protected Flowable<List<T>> listObjects(@NonNull Flowable<List<T>> listSource,
                                @NonNull Flowable<List<T>> listObjectsSource) {

    // Grab previously stored list, apply new results, store result in database
    // (trigger load for the store.)
    // And then pass errors from listObjectsSource.
    return
        listSource
            .lift(Operators.passErrorsDown(reloadObjectsInternal(listSource, listObjectsSource)));
  }

  protected Flowable<T> updateObject(@NonNull Flowable<List<T>> listSource,
                           @NonNull Flowable<T> updateObjectSource) {
    // Update has no behaviour of its own: it is the same zip-and-store path used by reloadObject,
    // but it keeps the emitted objects.
    return reloadObjectInternal(listSource, updateObjectSource);
  }

  protected Completable deleteObject(@NonNull Completable deleteObjectSource, @NonNull T objectToDelete) {
    // doOnComplete is not called when deleteObjectSource fails, so a remote error leaves the
    // stored object untouched.
    return deleteObjectSource
        .doOnComplete(ServiceUtils.performDelete(objectToDelete, createModelOperator()));
  }





  protected Completable reloadObject(@NonNull Flowable<List<T>> listSource,
                                     @NonNull Flowable<T> objectSource) {
    // Completable.fromPublisher drops the emitted items and keeps only completion or error, so
    // callers just learn whether the reload finished.
    return Completable.fromPublisher(
        reloadObjectInternal(listSource, objectSource));
  }

  protected Completable reloadObjects(@NonNull Flowable<List<T>> listSource,
                                      @NonNull Flowable<List<T>> objectSource) {
    return Completable.fromPublisher(
        reloadObjectsInternal(listSource, objectSource));
  }

  private Flowable<T> reloadObjectInternal(@NonNull Flowable<List<T>> listSource,
                                           @NonNull Flowable<T> objectSource) {
    // Flowable.zip pairs the nth stored list with the nth fetched object and completes when either
    // source completes, so one emission from each gives exactly one combined result.
    return
        Flowable.zip(listSource, objectSource,
            ServiceUtils.<T>zipAndStoreSingle(createModelOperator()));
  }

  private Flowable<List<T>> reloadObjectsInternal(@NonNull Flowable<List<T>> listSource,
                                                  @NonNull Flowable<List<T>> listObjectsSource) {
    return
        Flowable.zip(listSource, listObjectsSource,
            ServiceUtils.<T>zipAndStore(createModelOperator()));
  }

  // ----------------------------------------------------------------------------------
  // Helpers
  // ----------------------------------------------------------------------------------
  abstract static class JoinHelper<T extends Model, J extends Model> {
    /**
     * ListJoinHelper passes null for join when no join in the list has a matching id, so
     * implementations must accept that.
     */
    abstract void setRelationship(T object, J join);
  }

  abstract static class ObjectJoinHelper<T extends Model, J extends Model>
      extends JoinHelper<T, J> {
    private final Flowable<List<J>> joinSource;

    public ObjectJoinHelper(Flowable<List<J>> joinSource) {
      this.joinSource = joinSource;
    }

    /**
     * Only the first join in each emitted list is used; an empty list leaves the object unchanged
     * and still emits it.
     */
    Publisher<T> joinOnObject(final T object) {
      return joinSource.map(joins -> {
        if (!joins.isEmpty()) {
          setRelationship(object, joins.get(0));
        }

        return object;
      });
    }
  }

  abstract static class ListJoinHelper<T extends Model, J extends Model>
      extends JoinHelper<T, J> {
    private final Flowable<List<J>> joinSource;

    ListJoinHelper(Flowable<List<J>> joinSource) {
      this.joinSource = joinSource;
    }

    Publisher<List<T>> joinOnList(final List<T> objects) {
      return joinSource.map(joins -> {
        // Joins are indexed by id, so when two joins share an id the later one in the list wins.
        Map<String, J> ps = new HashMap<>(joins.size());
        for (J join : joins) {
          ps.put(join.id, join);
        }

        // Each object is mutated in place and the same list instance is emitted; e.g. with joins
        // with ids a and b, an object whose getJoinId returns c gets null.
        for (T object : objects) {
          setRelationship(object, ps.get(getJoinId(object)));
        }

        return objects;
      });

    }

    abstract String getJoinId(T object);
  }
}
