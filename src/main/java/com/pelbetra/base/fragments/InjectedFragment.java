/*
 * Gives presenter-backed fragments an injected presenter, a shared bag of subscriptions and toast
 * helpers for errors. onCreate watches the fragment's own lifecycle. At the terminal event it
 * clears the bag and detaches the presenter, so subclasses only need to register their
 * subscriptions with addDisposable.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.Nullable;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.component.ViewComponent;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.HoneyToast;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

/**
 * Base of fragments with a presenter: the subclass injects itself through the view component. At
 * the terminal event the subscriptions added here and the presenter's own are ended.
 */
public abstract class InjectedFragment<P extends LanteniaPresenter> extends RxFragment {

  @Inject protected P presenter;

  private final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This watcher is not in the bag, so clearing the bag does not stop it; it fires again each
    // time a later view is destroyed.
    lifecycle().filter(event -> event == getTerminalEvent()).subscribe(event -> {
      clearDisposables();
      // The presenter is still null if the subclass never injected itself before the terminal
      // event.
      if (presenter != null) {
        presenter.onViewDestroyed();
      }
    });
  }

  /**
   * The lifecycle event that ends the subscriptions; the presenter is attached again with the
   * next view.
   */
  protected FragmentEvent getTerminalEvent() {
    return FragmentEvent.DESTROY_VIEW;
  }

  public ViewComponent getViewComponent() {
    return ((BasePotatoApplication) getActivity().getApplication()).getViewComponent();
  }

  public void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }

  public void clearDisposables() {
    // clear, unlike dispose, leaves the bag usable, so subscriptions added for the next view are
    // still tracked.
    disposables.clear();
  }

  /**
   * Shows the error's message in a toast.
   */
  public void onError(@NonNull Throwable throwable) {
    // Only the first message of the parsed error is shown.
    showToast(ResponseError.parse(throwable).first());
  }

  public void showToast(String text) {
    HoneyToast.makeText(this, text).show();
  }

  public void showToast(@StringRes int textId) {
    showToast(getString(textId));
  }

  @SuppressWarnings("unchecked")
  public void logEvent(String event, Map<String, Object> properties) {
    presenter.logEvent(event, properties);
  }
}
