/*
 * Holds the attached view, a CompositeDisposable that collects subscriptions, and an injectable
 * analytics service. logEvent subscribes to the analytics call and adds the result to the
 * disposables. onViewDestroyed clears them, which also cancels any pending event logging.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.CallSuper;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.views.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

@SuppressWarnings("unchecked")
public abstract class BasePresenter <V extends BaseView> implements LanteniaPresenter<V> {

  protected V view;
  /**
   * clear disposes every member but leaves the container usable, so subscriptions added after
   * clearDisposables still work.
   */
  protected CompositeDisposable disposables = new CompositeDisposable();
  @Inject public AnalyticsService analyticsService;

  @CallSuper
  @Override
  public void onViewAttached(V view) {
    this.view = view;
  }

  @Override
  public void onViewDestroyed() {
    clearDisposables();
  }

  public void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }

  public void removeSubscription(Disposable disposable) {
    disposables.remove(disposable);
  }

  public void clearDisposables() {
    disposables.clear();
  }

  @Override
  public void logEvent(String event) {
    // Null when the instance was built without member injection; the event is then dropped.
    if (analyticsService == null) { return; }
    addDisposable(analyticsService.logEvent(event).subscribe());
  }

  @Override
  public void logEvent(String event, Map<String, Object> properties) {
    if (analyticsService == null) { return; }
    addDisposable(analyticsService.logEvent(event, properties).subscribe());
  }

}
